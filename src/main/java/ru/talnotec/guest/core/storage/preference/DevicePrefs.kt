/*
 * Supplies device and installation details. Some come from the platform (screen size class, build
 * brand and model, SDK level, default locale), and others are read from or written to preferences.
 * deviceType is worked out once on first use. appVersion returns the stored installation id,
 * creating and saving one on the first read that finds it empty.
 */
package ru.talnotec.guest.core.storage.preference

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale
import ru.talnotec.guest.core.model.talnotec.api.DeviceType
import ru.talnotec.util.generateInstallationId

class DevicePrefs(
    context: Context
) : BasePrefs(context), PrefsContract.Device
{

    // lazy computes this on first access and caches it, so later configuration changes are not
    // reflected.
    override val deviceType: DeviceType by lazy {
        // Large and extra large screens are treated as tablets
        if ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) DeviceType.TABLET else DeviceType.PHONE
    }

    // Returns the value written by saveDeviceId, or an empty string until then.
    override val model: String
        get() = getString(PREF_DEVICE_ID, "").orEmpty()

    // Evaluated once when the object is built.
    override val deviceInfo: String = "${Build.BRAND} ${Build.MODEL}"

    override val osVersion: String = "android_" + Build.VERSION.SDK_INT

    // Generated once and stored on first access
    override val appVersion: String
        get() = getString(PREF_INSTALLATION_ID, "")
                .orEmpty().let {
                    // An empty stored string counts as missing. The generated id is saved through
                    // putString, which also notifies observers of that key.
                    if (it.isEmpty()) {
                        generateInstallationId().apply {
                            putString(PREF_INSTALLATION_ID, this)
                        }
                    } else {
                        it
                    }
                }

    override var pushToken: String
        get() = getString(PREF_MESSAGING_TOKEN, "").orEmpty()
        set(value) = putString(PREF_MESSAGING_TOKEN, value)

    override val platform: String = "android"

    override val locale: Locale
        get() = Locale.getDefault()

    // The version code is written here, but this class has no getter for it.
    fun saveAppVersionCode(value: Long) = putLong(PREF_APP_VERSION_CODE, value)

    // deviceId, serial and token are in memory only. saveDeviceId writes the preference, not this
    // field.
    override var deviceId: String = ""

    override var serial: String = ""

    fun saveDeviceId(value: String) = putString(PREF_DEVICE_ID, value)

    override var token: String = ""

    companion object {
        private const val PREF_INSTALLATION_ID = "INSTALLATION_ID"
        private const val PREF_APP_VERSION_CODE = "APP_VERSION_CODE"
        private const val PREF_DEVICE_ID = "DEVICE_ID"
        private const val PREF_MESSAGING_TOKEN = "MESSAGING_TOKEN"
    }
}
