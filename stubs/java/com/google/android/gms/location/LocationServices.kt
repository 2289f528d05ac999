/*
 * Stand-in for Play services' com.google.android.gms.location.LocationServices, not the library
 * itself. Only the members the app calls are present, under the library's public names.
 */
package com.google.android.gms.location

import android.app.Activity
import com.google.android.gms.common.api.Api

object LocationServices {
    @JvmField
    val API = Api()

    @JvmStatic
    fun getFusedLocationProviderClient(activity: Activity) = FusedLocationProviderClient(activity)
}
