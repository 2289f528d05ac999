/*
 * Stand-in for Play services' com.google.android.gms.maps.model.CameraPosition, not the library
 * itself: where the camera looks and its zoom.
 */
package com.google.android.gms.maps.model

data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)
