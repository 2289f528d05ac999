/*
 * Builds the info-window content of a map marker from the RestaurantItem stored as its tag,
 * reusing the horizontal restaurant row layout, and reports every opened marker to onShown.
 */
package ru.talnotec.guest.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import ru.talnotec.guest.databinding.ItemRestaurantHorizontalBinding
import ru.talnotec.guest.presentation.model.RestaurantItem

/**
 * The info window of a restaurant's marker (the marker's tag): its name and address, as in the
 * horizontal list. Opening it hands the marker to [onShown].
 */
class RestaurantsMapInfoWindowAdapter(
    private val context: Context?,
    private val onShown: (Marker) -> Unit
) : GoogleMap.InfoWindowAdapter {

    /**
     * Returning null keeps the map's default window frame, so the map asks getInfoContents for the
     * inside.
     */
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? {
        // Runs before any check, so onShown fires even for markers without a RestaurantItem tag
        // and when there is no context.
        onShown(marker)
        // Returning null leaves the map's default contents.
        val item = marker.tag as? RestaurantItem ?: return null
        val binding = ItemRestaurantHorizontalBinding.inflate(LayoutInflater.from(context ?: return null), null, false)
        binding.item = item
        binding.executePendingBindings()
        return binding.root
    }
}
