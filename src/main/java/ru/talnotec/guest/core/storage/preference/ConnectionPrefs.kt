/*
 * Holds the connection settings for the guest server. Some are persisted through BasePrefs keys
 * with defaults for absent keys, while timestamp, lastSync and retryDelay live only in this
 * object's memory. Nullable string reads are turned into empty strings.
 */
package ru.talnotec.guest.core.storage.preference

import android.content.Context
import javax.inject.Inject

class ConnectionPrefs @Inject constructor(
        context: Context
) : BasePrefs(context), PrefsContract.Connection {

    /**
     * The value is kept under the SOCKET_SERVER_PORT key and defaults to 0 when unset.
     */
    override var type: Int
        get() = getInt(PREF_SOCKET_SERVER_PORT, 0)
        set(value) = putInt(PREF_SOCKET_SERVER_PORT, value)

    override var timestamp: Long = 0

    override var lastSync: Long = 0

    // Kept in memory only; observers of the guest id key are notified on change
    override var retryDelay: Long = 0
        set(value) {
            field = value
            notifyChanged(PREF_GUEST_ID)
        }

    /**
     * host is fixed at construction and does not follow later changes to guestBaseUrl.
     */
    override val host: String = DEFAULT_SERVER_URL

    override var restaurantKey: Long
        get() = getLong(PREF_RESTAURANT_KEY, 0)
        set(value) = putLong(PREF_RESTAURANT_KEY, value)

    override var guestBaseUrl: String
        get() = getString(PREF_SERVER_URL, DEFAULT_SERVER_URL).orEmpty()
        set(value) = putString(PREF_SERVER_URL, value)

    /**
     * The token is stored under the SOCKET_SERVER_URL key and is empty until set.
     */
    override var token: String
        get() = getString(PREF_SOCKET_SERVER_URL, "").orEmpty()
        set(value) = putString(PREF_SOCKET_SERVER_URL, value)

    /**
     * Nothing in this class writes DEMO_MODE, so the value is false unless another writer stored
     * it.
     */
    override val isStubEnabled: Boolean
        get() = getBoolean(PREF_DEMO_MODE, false)

    companion object {
        private const val DEFAULT_SERVER_URL = "http://guest-server.example/rest/"
        private const val PREF_SERVER_URL = "SERVER_URL"
        private const val PREF_SOCKET_SERVER_URL = "SOCKET_SERVER_URL"
        private const val PREF_SOCKET_SERVER_PORT = "SOCKET_SERVER_PORT"
        const val PREF_RESTAURANT_KEY = "RESTAURANT_KEY"
        private const val PREF_DEMO_MODE = "DEMO_MODE"
        private const val PREF_GUEST_ID = "GUEST_ID"
    }
}
