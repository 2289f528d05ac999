/*
 * Shows one restaurant on a full-screen map. When the Google map is ready, it asks the presenter,
 * which answers through showRestaurantOnMap with the restaurant to show. That call stores the
 * restaurant, puts its name in the toolbar and moves the camera to its coordinates with a titled
 * marker. The toolbar becomes the host activity's action bar in onCreateView, and its navigation
 * button finishes the activity. The map fragment is looked up in onViewCreated, after the view
 * exists.
 */
package ru.talnotec.guest.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import javax.inject.Inject

import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.presentation.RestaurantMapPresenter
import ru.talnotec.guest.presentation.model.Restaurant
import ru.talnotec.guest.presentation.view.AboutRestaurantMapView
import ru.talnotec.guest.view.activity.FragmentContainerActivity

class AboutRestaurantMapFragment : PresenterFragment<RestaurantMapPresenter, AboutRestaurantMapView>(),
        AboutRestaurantMapView,
        OnMapReadyCallback {

    companion object {

        fun newInstance(): AboutRestaurantMapFragment {
            return AboutRestaurantMapFragment()
        }
    }

    @Inject
    override lateinit var presenter: RestaurantMapPresenter

    private var map: GoogleMap? = null

    /**
     * Holds an empty Restaurant until the presenter supplies one.
     */
    private var restaurant = Restaurant()

    /**
     * The presenter is notified even if the map is null; updateMapCamera then skips drawing.
     */
    override fun onMapReady(map: GoogleMap?) {
        this.map = map
        presenter.onMapOpened()
    }

    override fun showRestaurantOnMap(restaurant: Restaurant) {
        this.restaurant = restaurant
        // If the fragment has no view at this point, only the title update is skipped.
        view?.findViewById<Toolbar>(R.id.toolbar)?.let {
            it.title = restaurant.name
        }
        updateMapCamera()
    }

    private fun updateMapCamera() {
        // Does nothing while map is null. There is no zero-coordinate check here, so (0.0, 0.0) is
        // centred and marked like any other point.
        map?.let {
            val latLng = LatLng(restaurant.latitude, restaurant.longitude)
            val update = CameraUpdateFactory.newLatLngZoom(latLng, 13f)
            val options = MarkerOptions().position(latLng)
                    .title(restaurant.name)

            it.moveCamera(update)
            it.addMarker(options)

            // Turns on the map's my-location button.
            it.uiSettings.isMyLocationButtonEnabled = true
        }
    }

    override fun onAttach(context: Context) {
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.f_about_restaurant_map, container, false)
        (activity as FragmentContainerActivity).setSupportActionBar(view.findViewById(R.id.toolbar))
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { activity?.finish() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = childFragmentManager.findFragmentById(R.id.restaurantMap) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override val viewContract: AboutRestaurantMapView = this
}
