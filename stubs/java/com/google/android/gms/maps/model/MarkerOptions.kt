/*
 * Stand-in for Play services' com.google.android.gms.maps.model.MarkerOptions, not the library
 * itself: only the options the app sets.
 */
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }

    fun title(text: String?) = apply { title = text }

    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
}
