/*
 * Stand-in for Play services' com.google.android.gms.location.LocationResult, not the library
 * itself. Only the members the app calls are present, under the library's public names.
 */
package com.google.android.gms.location

import android.location.Location

/**
 * lastLocation throws on an empty list here, where Play services gives null.
 */
class LocationResult private constructor(val locations: List<Location>) {

    /** The newest fix of the result. */
    val lastLocation: Location
        get() = locations.last()

    companion object {
        @JvmStatic
        fun create(locations: List<Location>) = LocationResult(locations)
    }
}
