/*
 * Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId, not the library itself.
 * No push service exists here, so there is no instance token: token is always null. Only the
 * members the app calls are present, under the library's public names.
 */
package com.google.firebase.iid

class FirebaseInstanceId private constructor() {

    /** The push token of this instance; null, because no push service exists here. */
    val token: String?
        get() = null

    companion object {
        /**
         * Needs no Firebase app here; the library's getInstance() throws without a default app.
         */
        private val instance = FirebaseInstanceId()

        /** The default instance, as the library's getInstance() returns it. */
        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance
    }
}
