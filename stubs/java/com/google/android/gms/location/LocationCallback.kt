/*
 * Stand-in for Play services' com.google.android.gms.location.LocationCallback, not the library
 * itself. Only the members the app calls are present, under the library's public names.
 */
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult?) {}
}
