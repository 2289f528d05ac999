/*
 * Keeps user settings in preferences through BasePrefs: a location-allowed flag and a list of
 * setting ids saved as one comma-joined string under SETTINGS. toggleSetting reads ids, edits a
 * copy and writes it back. containsSetting answers true when an id is absent, so the stored list
 * holds the settings switched off.
 */
package ru.talnotec.guest.core.storage.preference

import android.content.Context
import javax.inject.Inject

/**
 * Represents Preferences class related to the
 * user's {current} settings.
 */
class UserSettingsPrefs @Inject constructor(
    context: Context
) : BasePrefs(context), PrefsContract.UserSettings {

    companion object {
        /**
         * [PrefsContract.UserSettings]
         */
        const val KEY_LOCATION_ALLOWED = "LOCATION_ALLOWED"
        private const val SETTINGS_KEY = "SETTINGS"
        private const val SETTINGS_SEPARATER = ","
        /**
         * With nothing stored, ids reads "0" and yields [0], not an empty list.
         */
        private const val SETTINGS_DEFAULT_VALUE = "0"
    }

    /**
     * Setting ids stored as a comma-separated list; an empty list is stored as an empty string.
     */
    var ids: List<Long>
        get() = getString(SETTINGS_KEY, SETTINGS_DEFAULT_VALUE)
                ?.split(SETTINGS_SEPARATER)
                ?.filter { it.isNotEmpty() }
                ?.map { it.toLong() }
                ?: emptyList()
        set(value) = putString(SETTINGS_KEY, value.joinToString(SETTINGS_SEPARATER))

    //region <PrefsContract.UserSettings>

    override var isLocationAllowed: Boolean
        get() = getBoolean(KEY_LOCATION_ALLOWED, false)
        set(value) {
            putBoolean(KEY_LOCATION_ALLOWED, value)
        }

    override fun hasLocationAllowedStored(): Boolean =
        contains(KEY_LOCATION_ALLOWED)

    override fun containsSetting(settingId: Long): Boolean =
        !ids.contains(settingId)

    // endregion

    override fun toggleSetting(id: Long, shouldBeChecked: Boolean) {
        val settings = ids.toMutableList()
        // Checking removes the id, and remove is true only if the id was there; for example, with
        // ids [3, 5], toggleSetting(5, true) writes "3".
        val changed = if (shouldBeChecked)
            settings.remove(id)
        else if (settings.any { it == id })
            false
        else
            settings.add(id)
        // Writes only on change, so repeated calls leave the stored string untouched.
        if (changed) ids = settings.toList()
    }
}
