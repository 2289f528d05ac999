/*
 * Shows either a list of brands or a list of restaurants, switching between them as the injected
 * presenter calls the show methods, and forwards list taps, location fixes and in-app messages to
 * that presenter. A pending in-app message is read from the arguments in onCreate, delivered on
 * the first onStart, and blocks requestLocation until then. A location lookup runs in a fixed
 * order: requestLocation checks permission, then connects the GoogleApiClient. onConnected then
 * asks for fused location updates, and the first fix goes to the presenter before the updates stop
 * and the client disconnects. Both MainNavigationActivity launches use request code 2, and their
 * return makes the presenter resubscribe.
 */
package ru.talnotec.guest.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import javax.inject.Inject
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage
import ru.talnotec.guest.databinding.FRestaurantsBinding
import ru.talnotec.guest.databinding.ItemRestaurantBinding
import ru.talnotec.guest.presentation.RestaurantsPresenter
import ru.talnotec.guest.presentation.model.BrandItem
import ru.talnotec.guest.presentation.model.RestaurantItem
import ru.talnotec.guest.view.activity.BaseActivity
import ru.talnotec.guest.view.activity.FragmentContainerActivity
import ru.talnotec.guest.view.activity.MainNavigationActivity
import ru.talnotec.guest.view.activity.RestaurantsActivity
import ru.talnotec.guest.view.adapter.BrandsInfoAdapter
import ru.talnotec.guest.view.adapter.RestaurantsAdapter
import ru.talnotec.util.allGranted
import ru.talnotec.util.safeCast
import ru.talnotec.util.setStatusBarColor
import ru.talnotec.util.setVisible

class RestaurantsFragment : RestaurantBaseFragment(),
    RestaurantsAdapter.Callback<ItemRestaurantBinding>, BrandsInfoAdapter.Callback, GoogleApiClient.ConnectionCallbacks {

    /**
     * Loading and navigation both follow the presenter's restaurants mode, so they turn on and off
     * together.
     */
    override fun isDataLoading() = presenter.isRestaurantsMode

    override fun isNavigationEnabled() = presenter.isRestaurantsMode

    companion object {
        fun newInstance(inAppMessage: InAppMessage?) = RestaurantsFragment().apply {
            inAppMessage?.let {
                arguments?.apply { putParcelable("extra_in_app_message", it) }
            }
        }
    }

    /**
     * Set in onAttach by component.inject, before super.onAttach runs, so every later callback can
     * use it.
     */
    @Inject
    override lateinit var presenter: RestaurantsPresenter

    /**
     * A null or empty brandTitle falls back to the app name, so the title is never blank.
     */
    override val titleText: String
        get() {
            val title = presenter.brandTitle
            return if (title.isNullOrEmpty()) getString(R.string.app_name) else title
        }
    /**
     * The fragment acts as its own view contract for the presenter.
     */
    override val viewContract = this

    /**
     * Both adapters are built with the fragment and call back into onBrandSelected and
     * onRestaurantSelected.
     */
    private val brandsAdapter = BrandsInfoAdapter().apply {
        setCallback(this@RestaurantsFragment)
    }
    private val restaurantsAdapter = RestaurantsAdapter<ItemRestaurantBinding>().apply {
        setCallback(this@RestaurantsFragment)
    }

    /**
     * activity!! throws if the fragment is detached. With finish set, the hosting activity closes
     * right after the launch.
     */
    override fun openMainScreen(id: Long, finish: Boolean) {
        startActivityForResult(MainNavigationActivity.newIntent(activity!!), 2)
        if (finish) {
            activity?.finish()
        }
    }

    private var menu: Menu? = null
    /**
     * The menu is kept in a field and the restaurants menu is added after the inherited items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
        inflater.inflate(R.menu.restaurants_menu, menu)
    }

    /**
     * Only the region item starts an activity, but true is returned for every item, so each one
     * counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select_region -> {
                startActivity(FragmentContainerActivity.newRegionSelectionIntent(context!!))
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key is cleared right after reading, so only onSaveInstanceState can put a message
        // back. It does that only while the message is still undelivered.
        inAppMessage = arguments?.getParcelable("extra_in_app_message")
        arguments?.apply { putParcelable("extra_in_app_message", null) }
        // Building the client does not connect it. Connection happens later, in requestLocation or
        // after a permission grant, and onConnected is the next step.
        googleApi = GoogleApiClient.Builder(activity!!)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .build()
    }

    /**
     * Set only in onCreateView, so the show methods must not run before the view exists.
     */
    private lateinit var binding: FRestaurantsBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FRestaurantsBinding.inflate(inflater, container, false)
        setupBrandsList()
        setupRestaurantsList()
        return binding.root
    }

    private fun setupBrandsList() {
        binding.brands.adapter = brandsAdapter
    }

    private fun setupRestaurantsList() {
        // Only the restaurants list gets a layout manager here. The brands list keeps whatever its
        // layout defines.
        binding.restaurants.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.restaurants.adapter = restaurantsAdapter
    }

    private var inAppMessage: InAppMessage? = null
    override fun onStart() {
        super.onStart()
        // Deliver the message on the first start only. Clearing the field stops later onStart
        // calls from repeating it, and it also lets requestLocation resume the location
        // lookup.
        inAppMessage?.let {
            openInAppMessage(it)
            inAppMessage = null
        }
    }

    fun openInAppMessage(inAppMessage: InAppMessage) = presenter.onMessage(inAppMessage)

    private lateinit var googleApi: GoogleApiClient
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 matches both MainNavigationActivity launches, from openMainScreen and
        // showInAppMessage.
        if (requestCode == 2) {
            presenter.subscribeBackFromMain()
        }
    }

    private fun applyScreenStyle() {
        // The action bar is shown only when the host is a BaseActivity; for any other host the
        // cast yields null and the step is skipped.
        activity.safeCast(BaseActivity::class)?.supportActionBar?.show()

        binding.root.setBackgroundResource(R.color.windows_background)
    }

    override fun onAttach(context: Context) {
        component.inject(this)
        super.onAttach(context)
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // The presenter is told the outcome whether or not it was granted.
            LOCATION_PERMISSION_REQUEST -> {
                // Only when every requested permission is granted does the connect start and the
                // lookup continue in onConnected.
                val granted = grantResults.allGranted
                if (granted) {
                    googleApi.connect()
                }
                presenter.setLocationAllowed(granted)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The light status bar color is set first, then the color from statusBarColor() is
        // applied.
        setStatusBarColor(R.color.light_status_bar)
        setStatusBarColor(statusBarColor())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the message only if onStart has not delivered it yet. Otherwise null is stored,
        // so a recreated fragment does not show it again.
        arguments?.apply { putParcelable("extra_in_app_message", inAppMessage) }
    }

    /**
     * The annotation silences the lint permission check on requestLocationUpdates below; the code
     * itself does no check here.
     */
    @SuppressLint("MissingPermission")
    override fun onConnected(connectionHint: Bundle?) {
        // High accuracy with a 5000 ms interval and fastest interval, so updates come at most
        // every five seconds until the first one ends them.
        val locationRequest = LocationRequest()
        locationRequest.apply {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setInterval(5000L)
            setFastestInterval(5000L)
        }
        // Takes a single location fix, then stops updates and disconnects
        val callbackLocations = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                locationResult?.let {
                    // Latitude first, then longitude, in the order of the presenter's parameters.
                    presenter.findNearestRestaurant(it.lastLocation.latitude, it.lastLocation.longitude)
                    fusedLocationClient?.removeLocationUpdates(this)
                    // Disconnecting after the first fix means each requestLocation call
                    // starts a fresh connect.
                    googleApi.disconnect()
                }
            }
        }
        // The client and callback are kept in fields so onDestroy can remove the updates if no fix
        // arrived.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)
        locationCallback = callbackLocations
        fusedLocationClient?.requestLocationUpdates(locationRequest, callbackLocations, null)
    }

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    override fun onDestroy() {
        // Leaving before the first fix ends the updates and the connection that were started.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        googleApi.disconnect()
        super.onDestroy()
    }

    /**
     * Example: with no pending message, location not allowed by the presenter and the coarse
     * permission missing, the permission is requested. Its result goes to
     * onRequestPermissionsResult. With the permission already held, the client connects at once.
     * If the presenter allows location but hasLocationAllowedStored is false, nothing happens.
     */
    override fun requestLocation() {
        if (inAppMessage != null) return
        if (presenter.isLocationAllowed) {
            if (presenter.hasLocationAllowedStored) {
                googleApi.connect()
            }
        } else {
            activity?.let {
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermission(it)
                } else {
                    googleApi.connect()
                }
            }
        }
    }

    /**
     * hasLocation is not read in this method.
     */
    override fun showRestaurants(restaurants: List<RestaurantItem>, isSingleBrand: Boolean, hasLocation: Boolean) {
        binding.brands.setVisible(false)
        binding.restaurants.setVisible(true)
        applyScreenStyle()
        hideEmptyState()
        restaurantsAdapter.setItems(restaurants)
        val empty = restaurants.isEmpty()
        // An empty list is treated as still loading: the progress bar shows and the list is
        // hidden, even though it was made visible just above.
        binding.progressBar.setVisible(empty)
        binding.restaurants.setVisible(!empty)
        // Navigation back to the brands is shown only when there are several brands.
        activity.safeCast(RestaurantsActivity::class)?.setNavigationVisible(!isSingleBrand)
    }

    /**
     * Uses the same request code 2 as openMainScreen, so returning from either launch reaches
     * subscribeBackFromMain.
     */
    override fun showInAppMessage(inAppMessage: InAppMessage) {
        startActivityForResult(
            MainNavigationActivity.newIntent(activity!!, inAppMessage),
            2
        )
    }

    /**
     * Only brandInfo is displayed; the restaurants argument is not used here. Navigation is always
     * hidden in this mode.
     */
    override fun showBrandsAndRestaurants(brandInfo: List<BrandItem>, restaurants: List<RestaurantItem>, hasLocation: Boolean) {
        binding.restaurants.setVisible(false)
        binding.brands.setVisible(true)
        applyScreenStyle()
        hideEmptyState()
        brandsAdapter.setItems(brandInfo)
        val empty = brandInfo.isEmpty()
        binding.progressBar.setVisible(empty)
        binding.brands.setVisible(!empty)
        activity.safeCast(RestaurantsActivity::class)?.setNavigationVisible(false)
    }

    override fun onRestaurantSelected(restaurant: RestaurantItem) {
        presenter.selectRestaurant(restaurant)
    }

    override fun onBrandSelected(brand: BrandItem) {
        // Only the brand's id is passed on.
        presenter.selectBrand(brand.id)
    }

    override fun offerNearestRestaurant(restaurant: RestaurantItem) {
        // No dialog is offered while the presenter is loading, and none when the fragment has no
        // activity.
        if (presenter.isLoading) return
        activity?.also { ctx ->
            val view = layoutInflater.inflate(R.layout.d_nearest_restaurant_offer, null, false)
            view.findViewById<TextView>(R.id.restName).text = restaurant.name
            view.findViewById<TextView>(R.id.restAddress).text = restaurant.address
            // Both listener methods return false, so Glide goes on with its own handling of the
            // loaded image or the failure. The launcher icon is the placeholder while loading.
            Glide.with(ctx.baseContext!!).load(restaurant.imageUrl).apply {
                listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) = false
                })
                apply(RequestOptions().placeholder(R.drawable.ic_launcher))
            }.into(view.findViewById<ImageView>(R.id.restIcon))

            // Yes selects the offered restaurant through the presenter, just as a tap in the list
            // does. No only closes the dialog.
            AlertDialog.Builder(ctx)
                .setView(view)
                .setPositiveButton(R.string.title_dialog_button_yes) { _, _ ->
                    presenter.selectRestaurant(restaurant)
                }
                .setNegativeButton(R.string.title_dialog_button_no) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    /**
     * A suspended connection is ignored; no new location request is made here.
     */
    override fun onConnectionSuspended(cause: Int) {}

}
