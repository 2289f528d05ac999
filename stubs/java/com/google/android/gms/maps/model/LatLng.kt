/*
 * Stand-in for Play services' com.google.android.gms.maps.model.LatLng, not the library itself.
 */
package com.google.android.gms.maps.model

/**
 * Keeps values as given; Play services clamps latitude to ±90 and wraps longitude into [-180,
 * 180).
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
