/*
 * Stand-in for Play services' com.google.android.gms.maps.SupportMapFragment, not the library
 * itself: a fragment that draws a plain placeholder and hands its GoogleMap (which keeps markers
 * and camera) to getMapAsync's callback on the main thread, after the call returns.
 */
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {

    private val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.LTGRAY) }

    /**
     * May be called from any thread here; Play services' getMapAsync throws off the main thread.
     */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
