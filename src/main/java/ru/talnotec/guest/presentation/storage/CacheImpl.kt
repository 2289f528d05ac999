package ru.talnotec.guest.presentation.storage

import android.content.Context

/**
 * The app's [Cache]. PresenterModule builds one for each presenter that asks.
 */
class CacheImpl(context: Context) : Cache
