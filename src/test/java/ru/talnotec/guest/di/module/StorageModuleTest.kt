/*
 * Tests the order provideDevicePrefs uses to choose the device id. It first reads the deviceId
 * column of a sibling provider registered under the family authority, then falls back to
 * Settings.Secure ANDROID_ID, and finally to a generated id that later module instances see again.
 */
package ru.talnotec.guest.di.module

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageModuleTest {

    private val context = RuntimeEnvironment.getApplication()

    /** A sibling app of the family publishing its device id. */
    class SiblingProvider : ContentProvider() {
        override fun onCreate() = true
        // Ignores every argument and returns one row with "family-id" in the deviceId column.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("deviceId")).apply { addRow(arrayOf("family-id")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun deviceIdComesFromTheFamilyProviderFirst() {
        // Registered under the authority the module queries; ANDROID_ID is also set, so the
        // provider must win over it.
        Robolectric.setupContentProvider(SiblingProvider::class.java, "ru.talnotec.guest.family")
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "android-id")

        assertEquals("family-id", StorageModule().provideDevicePrefs(context).model)
    }

    @Test
    fun deviceIdFallsBackToAndroidId() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        assertEquals("android-id", StorageModule().provideDevicePrefs(context).model)
    }

    @Test
    fun deviceIdIsGeneratedWithoutProviderAndAndroidId() {
        // An empty ANDROID_ID counts as missing, which forces a generated id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "")
        val generated = StorageModule().provideDevicePrefs(context).model
        assertTrue(generated.isNotBlank())
        // A second module instance returns the same id, so the generated value is stored.
        assertEquals(generated, StorageModule().provideDevicePrefs(context).model)
    }
}
