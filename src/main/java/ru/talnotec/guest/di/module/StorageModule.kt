package ru.talnotec.guest.di.module

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import androidx.room.Room

import com.google.firebase.iid.FirebaseInstanceId

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

import ru.talnotec.guest.BuildConfig
import ru.talnotec.guest.core.storage.GuestDatabase
import ru.talnotec.guest.core.storage.MIGRATIONS
import ru.talnotec.guest.core.storage.preference.ConnectionPrefs
import ru.talnotec.guest.core.storage.preference.DevicePrefs
import ru.talnotec.guest.core.storage.preference.Preferences
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.core.storage.preference.SessionPrefs
import ru.talnotec.guest.core.storage.preference.UiPrefs
import ru.talnotec.guest.core.storage.preference.UserSettingsPrefs
import ru.talnotec.guest.messaging.AppFamilyContentProvider
import ru.talnotec.util.generateUniqueId

/**
 * Содержит сведения о зависимостях хранилища: настройки и база данных
 */

@Module
class StorageModule {

    companion object

    /**
     * Предоставляет зависимость [Preferences] по необходимости
     */
    @Provides
    @Singleton
    fun providePrefs(
        context: Context,
        connectionPrefs : PrefsContract.Connection,
        devicePrefs: PrefsContract.Device,
        settings: PrefsContract.UserSettings) : PrefsContract{
        // Session and UI prefs are built here from context. The other three come from their
        // providers; one PrefsContract serves the app.
        return Preferences(connectionPrefs, devicePrefs, SessionPrefs(context), UiPrefs(context), settings)
    }

    /**
     * Предоставляет зависимость [GuestDatabase] по необходимости
     */
    @Provides
    @Singleton
    fun provideDatabase(context: Context) : GuestDatabase {
        // The name "GuestDataBase" selects the existing file on disk, so changing it opens an
        // empty database. Room throws at open if the stored version has no path in
        // MIGRATIONS. One database object serves the app, so its observers see every write.
        return Room.databaseBuilder(context, GuestDatabase::class.java, "GuestDataBase")
            .addMigrations(*MIGRATIONS)
            .build()
    }

    /**
     * Предоставляет сведения о приложении [DevicePrefs] по необходимости
     */
    @Provides
    @SuppressLint("HardwareIds")
    fun provideDevicePrefs(context: Context) : PrefsContract.Device {
        val prefs = DevicePrefs(context)

        // These fixed values, like the version code below, are rewritten on every call,
        // overwriting whatever was stored.
        prefs.deviceId = "ru.talnotec.guest.beerhouse"
        prefs.serial = "guest"
        prefs.token = "2.3.1.833"

        // Идентификатор устройства: из провайдера семейства приложений, иначе ANDROID_ID, иначе сгенерированный
        if(prefs.model.isBlank()){
            // An id from AppFamilyContentProvider takes precedence over ANDROID_ID. Only a null or
            // blank one falls through.
            var deviceId = AppFamilyContentProvider.getDeviceId(context)
            if (deviceId == null || deviceId.isBlank()){
                // If the lookup throws, nothing is saved and the blank check below supplies a
                // generated id.
                try {
                    deviceId = Settings.Secure.getString(context.contentResolver,
                        Settings.Secure.ANDROID_ID)
                    prefs.saveDeviceId(deviceId)
                } catch (e : Exception) {}
            } else {
                prefs.saveDeviceId(deviceId)
            }
            // Rechecked after saving, so a blank ANDROID_ID also ends in a generated id.
            if(prefs.model.isBlank()){
                deviceId = generateUniqueId()
                prefs.saveDeviceId(deviceId)
            }
        }

        // A null result is stored as an empty string.
        prefs.pushToken = FirebaseInstanceId.getInstance().token ?: ""

        prefs.saveAppVersionCode(833)

        return prefs
    }

    /**
     * Предоставляет пользовательские настройки [PrefsContract.UserSettings] по необходимости
     */
    @Provides
    fun provideUserSettingsPrefs(context: Context) : PrefsContract.UserSettings {
        return UserSettingsPrefs(context)
    }

    /**
     * Предоставляет сведения о подключении [PrefsContract.Connection] по необходимости
     */
    @Provides
    @SuppressLint("HardwareIds")
    fun provideConnectionPrefs(context: Context) : PrefsContract.Connection {
        val prefs = ConnectionPrefs(context)

        // The key comes from the build config and is reset on every provision.
        prefs.restaurantKey = BuildConfig.CLIENT_ID
        prefs.lastSync = BuildConfig.CLIENT_ID

        return prefs
    }
}
