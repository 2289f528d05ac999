/*
 * Shows restaurants both as map pins and in a horizontal snapping list, with a presenter supplying
 * the items and handling selection and location permission. onAttach injects the presenter and
 * builds an info-window adapter whose callback scrolls the list to a tapped marker's restaurant.
 * onViewCreated asks for the map asynchronously, and onMapReady stores it, wires info windows,
 * pads it and calls presenter.onRefresh. Restaurant lists arrive through showRestaurants or
 * showBrandsAndRestaurants, which fill the list and rebuild the markers. Each marker carries its
 * RestaurantItem as its tag, so marker taps lead back to list items and to
 * presenter.selectRestaurant.
 */
package ru.talnotec.guest.view.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.yarolegovich.discretescrollview.DiscreteScrollView
import javax.inject.Inject
import ru.talnotec.guest.R
import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage
import ru.talnotec.guest.databinding.ItemRestaurantHorizontalBinding
import ru.talnotec.guest.presentation.RestaurantsPresenter
import ru.talnotec.guest.presentation.model.BrandItem
import ru.talnotec.guest.presentation.model.RestaurantItem
import ru.talnotec.guest.presentation.view.RestaurantsView
import ru.talnotec.guest.view.activity.MainNavigationActivity
import ru.talnotec.guest.view.adapter.RestaurantsAdapter
import ru.talnotec.guest.view.adapter.RestaurantsMapInfoWindowAdapter
import ru.talnotec.util.isGranted

class RestaurantsMapFragment : RestaurantBaseFragment(),
        OnMapReadyCallback,
        GoogleMap.OnInfoWindowClickListener,
        RestaurantsAdapter.Callback<ItemRestaurantHorizontalBinding> {

    @Inject
    override lateinit var presenter: RestaurantsPresenter

    /**
     * Stays null until onMapReady, and every use goes through a safe call, so map work requested
     * before then is skipped rather than failing.
     */
    private var googleMap: GoogleMap? = null

    private lateinit var mapInfoAdapter: RestaurantsMapInfoWindowAdapter

    /**
     * The callback is set as soon as the fragment is constructed, so list taps reach
     * onRestaurantSelected.
     */
    private val adapter = RestaurantsAdapter<ItemRestaurantHorizontalBinding>(R.layout.item_restaurant_horizontal).also {
        it.setCallback(this)
    }

    override val viewContract: RestaurantsView = this

    /**
     * Holds the markers currently on the map so the next showRestaurantMarkers call can remove
     * them before adding new ones.
     */
    private var markers: MutableList<Marker> = mutableListOf()


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the presenter field is already set when the
        // base class's attach code runs.
        component.inject(this)
        super.onAttach(context)
        mapInfoAdapter = RestaurantsMapInfoWindowAdapter(activity) { marker: Marker -> scrollToMarkerItem(marker) }
    }

    companion object {

        fun create() = RestaurantsMapFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_restaurants_map, container, false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The same code as the fine-location request made in requestLocation.
        if (requestCode == LOCATION_PERMISSION_REQUEST) {

            val granted: Boolean

            // On grant, data is refreshed and the my-location layer is switched on; a
            // SecurityException there is ignored. The presenter learns the outcome whether or not
            // permission was granted.
            if (isGranted(grantResults)) {
                presenter.onRefreshRequested()
                try {
                    googleMap?.isMyLocationEnabled = true
                } catch (e: SecurityException) {
                }
                granted = true
            } else {
                granted = false
            }

            presenter.setLocationAllowed(granted)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = childFragmentManager.findFragmentById(R.id.restaurantsMap)
        (fragment as? SupportMapFragment)?.let { mapFragment ->
            mapFragment.setRetainInstance(true)
            mapFragment.getMapAsync(this)
        }

        // Only a fresh creation with no stored location decision marks a request as pending, so a
        // restored fragment does not queue it again.
        if (savedInstanceState == null && !presenter.hasLocationAllowedStored) {
            presenter.markLocationRequestPending()
        }

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.finish()
        }

        val rv = requireView().findViewById<DiscreteScrollView>(R.id.restaurantsRecyclerView)
        rv.adapter = adapter
    }

    override fun onRestaurantSelected(item: RestaurantItem) {
        presenter.selectRestaurant(item)
    }

    override fun showInAppMessage(message: InAppMessage) {
    }

    override fun offerNearestRestaurant(restaurant: RestaurantItem) {
    }

    override fun requestLocation() {
        // A stored allowance skips the permission flow. Otherwise, missing coarse permission goes
        // to requestLocationPermission, while an existing coarse grant asks for fine location,
        // whose answer comes back in onRequestPermissionsResult.
        if (presenter.hasLocationAllowedStored) {
            presenter.onRefreshRequested()
        } else {
            activity?.let { activity ->
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermission(activity)
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        LOCATION_PERMISSION_REQUEST
                    )
                }
            }
        }
    }

    private fun scrollToMarkerItem(marker: Marker) {
        (marker.tag as? RestaurantItem)?.let {
            val rv = requireView().findViewById<DiscreteScrollView>(R.id.restaurantsRecyclerView)
            rv.scrollToPosition(adapter.positionOf(it))
        }
    }

    private fun zoomToRestaurants(items: List<RestaurantItem>) {
        val builder = LatLngBounds.Builder()
        for (restaurant in items) {
            // Null coordinates fall back to 0.0. The only caller passes items already filtered by
            // isCoordinatesValid.
            builder.include(LatLng(restaurant.latitude ?: 0.0, restaurant.longitude ?: 0.0))
        }
        // LatLngBounds.Builder.build throws if nothing was included, which is why the caller only
        // zooms when the list is non-empty.
        val bounds = builder.build()
        try {
            // Leaves 250 pixels of padding around the bounds; any exception from the camera update
            // is printed and the camera stays where it was.
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun drawableToDescriptor(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        // The bitmap takes the drawable's intrinsic size, so the drawable must report a positive
        // width and height, since createBitmap rejects zero or negative sizes.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun onMapReady(map: GoogleMap?) {
        if (map == null) return

        googleMap = map

        map.setInfoWindowAdapter(mapInfoAdapter)
        map.setOnInfoWindowClickListener(this)

        // Keep the map content above the horizontal restaurants list
        val rv = requireView().findViewById<DiscreteScrollView>(R.id.restaurantsRecyclerView)
        // If the list has not been laid out yet, its height is 0 and the padding is just 20; a
        // 300-pixel list gives 320.
        map.setPadding(0, 0, 0, rv.height + 20)

        // Without location permission these setters throw a SecurityException, which is ignored;
        // the layer is switched on later when permission is granted.
        try {
            map.uiSettings.isMyLocationButtonEnabled = true
            map.isMyLocationEnabled = true
        } catch (e: SecurityException) {
        }

        // The refresh is started only once the map exists, so the restaurants it leads to can be
        // drawn as markers.
        presenter.onRefresh()
    }

    override fun onInfoWindowClick(marker: Marker?) {
        (marker?.tag as? RestaurantItem)?.let {
            // Tapping an info window selects the restaurant just as a tap on the list does.
            presenter.selectRestaurant(it)
        }
    }

    override fun showRestaurants(items: List<RestaurantItem>, isSingleBrand: Boolean, move: Boolean) {
        adapter.setItems(items)
        showRestaurantMarkers(items, move)
    }

    override fun showBrandsAndRestaurants(brands: List<BrandItem>, items: List<RestaurantItem>, move: Boolean) {
        adapter.setItems(items)
        showRestaurantMarkers(items, move)
    }

    fun showRestaurantMarkers(items: List<RestaurantItem>, move: Boolean){
        // Old markers are cleared only when a map exists; before that no markers can have been
        // added.
        if (googleMap != null) {
            for (marker in markers) {
                marker.remove()
            }
            markers = mutableListOf()
        }

        // Restaurants with invalid coordinates still appear in the list but get no pin.
        val validRestaurants = items.filter { it.isCoordinatesValid }

        for (restaurant in validRestaurants) {
            googleMap?.addMarker(MarkerOptions()
                    .title(restaurant.name)
                    .icon(drawableToDescriptor(resources.getDrawable(R.drawable.ic_pin_outline)))
                    .position(LatLng(restaurant.latitude ?: 0.0, restaurant.longitude ?: 0.0))
            )?.let { marker ->
                marker.tag = restaurant

                markers.add(marker)
            }
        }

        // The camera zooms only when at least one pin was placed, which keeps the bounds builder
        // from being built empty.
        if (validRestaurants.isNotEmpty()) {
            zoomToRestaurants(validRestaurants)
        }
    }

    override fun openMainScreen(restaurantId: Long, finishActivity: Boolean) {
        // Request code 2 is used for the main screen's result.
        startActivityForResult(MainNavigationActivity.newIntent(activity!!), 2)
        // The host activity is finished only when asked, after the main screen has been started.
        if (finishActivity) {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
