/*
 * Stand-in for Play services' com.google.android.gms.maps.model.LatLngBounds, not the library
 * itself: the smallest box holding the points included (build() fails with none).
 */
package com.google.android.gms.maps.model

/**
 * No check here that southwest lies south of northeast; Play services throws
 * IllegalArgumentException otherwise.
 */
class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {

    val center: LatLng
        get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng) = apply { points += point }

        fun build() = LatLngBounds(
            LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
            LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
        )
    }
}
