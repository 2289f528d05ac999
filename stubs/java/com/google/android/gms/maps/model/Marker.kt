/*
 * Stand-in for Play services' com.google.android.gms.maps.model.Marker, not the library itself: a
 * marker on the stand-in GoogleMap (its list of markers), with the options it was added with.
 */
package com.google.android.gms.maps.model

class Marker(private val markers: MutableList<Marker>, options: MarkerOptions) {
    val position: LatLng? = options.position
    val title: String? = options.title
    var tag: Any? = null

    fun remove() {
        markers.remove(this)
    }
}
