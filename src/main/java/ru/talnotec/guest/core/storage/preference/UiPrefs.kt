package ru.talnotec.guest.core.storage.preference

import android.content.Context

/**
 * Represents Preferences class related to the UI; it adds nothing to [BasePrefs].
 */
class UiPrefs(context: Context) : BasePrefs(context), PrefsContract.Ui
