/*
 * Finds the device's best last known position and turns it into an address. getLastLocation checks
 * the fine location permission and picks the most accurate cached fix among enabled providers, and
 * lastAddress reverse-geocodes that fix.
 */
package ru.talnotec.util

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import java.util.Locale

/**
 * The missing-permission warning is suppressed because getLastLocation checks the permission
 * before any location call. Geocoder exceptions, such as IOException when no network is available,
 * are not caught and reach the caller.
 */
@SuppressLint("MissingPermission")
fun LocationManager.lastAddress(context: Context): Address? =
        getLastLocation(context)?.let {
            // Takes one address for the most accurate last location, in the device's default
            // locale; null when the geocoder finds none.
            Geocoder(context, Locale.getDefault())
                    .getFromLocation(it.latitude, it.longitude, 1)
                    ?.firstOrNull()
        }

/**
 * @return the most accurate last known location of the enabled providers,
 * or null if the fine location permission is not granted
 */
@SuppressLint("MissingPermission")
fun LocationManager.getLastLocation(context: Context): Location? {
    // Without the permission, null is returned before any provider is asked, the same result as
    // having no fix.
    if (context.arePermissionsGranted(ACCESS_FINE_LOCATION)) {
        // Asks only enabled providers and drops those with no cached fix. The fix with the
        // smallest accuracy radius wins, and the result is null when no fix is left.
        return getProviders(true)
                .mapNotNull(this::getLastKnownLocation)
                .minByOrNull(Location::getAccuracy)
    }
    return null
}
