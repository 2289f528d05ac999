/*
 * Stand-in for Play services' com.google.android.gms.maps.CameraUpdateFactory and CameraUpdate,
 * not the library itself. An update is the camera position it leads to; the bounds' update looks
 * at their centre (the placeholder knows no zoom that fits them, so it keeps zoom 0).
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class CameraUpdate(val position: CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(CameraPosition(latLng, zoom))

    /**
     * The padding is ignored here; Play services leaves that many pixels between the bounds and
     * the view's edges.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(CameraPosition(bounds.center, 0f))
}
