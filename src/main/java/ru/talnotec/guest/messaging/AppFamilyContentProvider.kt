/*
 * Queries a content provider under a fixed authority for a single deviceId column and returns the
 * value from the first row, or null.
 */
package ru.talnotec.guest.messaging

import android.content.Context
import android.net.Uri

/**
 * Reads the device id that a sibling app of the same family publishes through its content
 * provider, so that the apps of the family share one device id.
 */
object AppFamilyContentProvider {

    private const val AUTHORITY = "ru.talnotec.guest.family"
    private const val COLUMN_DEVICE_ID = "deviceId"
    private val DEVICE_ID_URI: Uri = Uri.parse("content://$AUTHORITY/deviceId")

    /**
     * @return the device id published by a sibling app, or null when no app answers, it has
     * no id, or the query fails
     */
    fun getDeviceId(context: Context): String? =
        try {
            // The use block closes the cursor; a null cursor from the resolver skips the block and
            // gives null.
            context.contentResolver.query(DEVICE_ID_URI, arrayOf(COLUMN_DEVICE_ID), null, null, null)
                ?.use { cursor ->
                    // Only the first row is read.
                    if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DEVICE_ID)) else null
                }
        } catch (e: Exception) {
            // Any failure, including a missing column reported by getColumnIndexOrThrow, becomes
            // null instead of being thrown.
            null
        }
}
