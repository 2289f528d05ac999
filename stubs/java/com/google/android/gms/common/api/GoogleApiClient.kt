/*
 * Stand-in for Play services' com.google.android.gms.common.api.GoogleApiClient, not the library
 * itself. There is no Play services app here to connect to: connect() reports the connection on
 * the main looper at once. Only the members the app calls are present, under the library's
 * public names.
 */
package com.google.android.gms.common.api

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class GoogleApiClient private constructor(private val callbacks: List<ConnectionCallbacks>) {

    private val handler = Handler(Looper.getMainLooper())

    private var isConnected = false

    /** Reports onConnected on the main looper, unless disconnect() comes first. */
    fun connect() {
        if (isConnected) return
        isConnected = true
        handler.post { if (isConnected) callbacks.forEach { it.onConnected(null) } }
    }

    fun disconnect() {
        isConnected = false
    }

    interface ConnectionCallbacks {
        fun onConnected(connectionHint: Bundle?)

        fun onConnectionSuspended(cause: Int)
    }

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private val callbacks = mutableListOf<ConnectionCallbacks>()

        fun addApi(@Suppress("UNUSED_PARAMETER") api: Api) = this

        fun addConnectionCallbacks(listener: ConnectionCallbacks) = apply { callbacks += listener }

        /**
         * Building with no API added works in this stub, unlike Play services, whose build()
         * throws when addApi() was never called.
         */
        fun build() = GoogleApiClient(callbacks.toList())
    }
}
