/*
 * Stand-in for Play services' com.google.android.gms.maps.model.BitmapDescriptorFactory and
 * BitmapDescriptor, not the library itself: a descriptor is the bitmap it was made from.
 */
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    /**
     * Works before any map exists here; Play services throws until the maps library is
     * initialized.
     */
    @JvmStatic
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}
