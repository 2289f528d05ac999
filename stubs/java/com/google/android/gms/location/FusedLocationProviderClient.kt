/*
 * Stand-in for Play services' com.google.android.gms.location.FusedLocationProviderClient, not
 * the library itself. Without the Play services app the fixes come from Android's own
 * LocationManager: its enabled providers' updates, and at once the newest last known fix when
 * there is one (Robolectric's ShadowLocationManager sets both). Only the members the app calls
 * are present, under the library's public names.
 */
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

class FusedLocationProviderClient internal constructor(context: Context) {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    /**
     * A null looper means the calling thread's one. Without the location permission nothing is
     * delivered.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?) {
        removeLocationUpdates(callback)
        val target = looper ?: Looper.myLooper() ?: Looper.getMainLooper()
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        listeners[callback] = listener
        try {
            val providers = manager.getProviders(true)
            providers.forEach { manager.requestLocationUpdates(it, request.interval, 0f, listener, target) }
            providers.mapNotNull(manager::getLastKnownLocation).maxByOrNull { it.time }?.let { fix ->
                Handler(target).post { if (listeners[callback] === listener) listener.onLocationChanged(fix) }
            }
        } catch (e: SecurityException) {
            listeners.remove(callback)
        }
    }

    /**
     * Returns nothing here, as requestLocationUpdates does; in Play services both return a
     * Task<Void> to wait on.
     */
    fun removeLocationUpdates(callback: LocationCallback) {
        listeners.remove(callback)?.let(manager::removeUpdates)
    }
}
