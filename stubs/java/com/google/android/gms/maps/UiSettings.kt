/*
 * Stand-in for Play services' com.google.android.gms.maps.UiSettings, not the library itself: only
 * the setting the app turns on, kept for a run to read.
 */
package com.google.android.gms.maps

class UiSettings {
    /**
     * Starts false here; in Play services the button is on by default.
     */
    var isMyLocationButtonEnabled = false
}
