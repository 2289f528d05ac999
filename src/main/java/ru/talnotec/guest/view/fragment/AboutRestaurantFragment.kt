/*
 * Shows one restaurant's details, contacts, social links and location on an embedded map. Its
 * click handlers forward to the presenter, which answers through the RestaurantView methods. Data
 * arrives in showRestaurant, which binds it to the layout and the contacts sub-layout, keeps a
 * non-null copy and refreshes the title and the map. The map arrives asynchronously, so updateMap
 * runs from both onMapReady and showRestaurant and draws only when both the map and nonzero
 * coordinates exist. Other screens open by starting FragmentContainerActivity intents, and a
 * dialog with request code 1 routes its positive button back to the presenter.
 */
package ru.talnotec.guest.view.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.core.model.talnotec.entity.SocialNetwork
import ru.talnotec.guest.databinding.FAboutRestaurantBinding
import ru.talnotec.guest.presentation.RestaurantPresenter
import ru.talnotec.guest.presentation.model.Restaurant
import ru.talnotec.guest.presentation.view.RestaurantView
import ru.talnotec.guest.view.activity.FragmentContainerActivity
import ru.talnotec.guest.view.adapter.SocialNetworkAdapter
import ru.talnotec.guest.view.dialog.InfoDialog
import ru.talnotec.util.copyToClipboard
import ru.talnotec.util.makePhoneCallIntent
import ru.talnotec.util.setLightStatusBar
import ru.talnotec.util.setOnSingleClickListener
import ru.talnotec.util.setStatusBarColor
import ru.talnotec.util.setVisible

class AboutRestaurantFragment :
        PresenterFragment<RestaurantPresenter, RestaurantView>(),
        RestaurantView,
        OnMapReadyCallback,
        InfoDialog.Callback {

    companion object {

        fun newInstance(): AboutRestaurantFragment {
            return AboutRestaurantFragment()
        }
    }

    private lateinit var binding: FAboutRestaurantBinding

    /**
     * Null until onMapReady runs; any updateMap call before then hides the map view and draws
     * nothing.
     */
    private var map: GoogleMap? = null

    @Inject
    override lateinit var presenter: RestaurantPresenter

    /**
     * Starts as an empty Restaurant so titleText and updateMap have a value before
     * showRestaurant is first called.
     */
    private var restaurant = Restaurant()

    /**
     * Attached to socialContainer in onCreateView; its items come only from showSocialNetworks.
     */
    private val socialNetworkAdapter = SocialNetworkAdapter()

    /**
     * Injection runs before super.onAttach so the lateinit presenter is set before any later
     * callback reaches it.
     */
    override fun onAttach(context: Context) {
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every show method writes to binding without a check, so this must run before the
        // presenter calls any of them.
        binding = DataBindingUtil.inflate(inflater, R.layout.f_about_restaurant, container, false)
        binding.contactsLayout.reviewButton.setOnClickListener {
            presenter.onReviewClicked()
        }
        binding.contactsLayout.photoButton.setOnClickListener {
            presenter.onAddPhotoClicked()
        }
        // The rating bar overlay and the estimate view both lead to the same presenter call.
        binding.contactsLayout.ratingBarClickableOverlay.setOnSingleClickListener {
            presenter.onRatingClicked()
        }
        binding.contactsLayout.estimate.setOnSingleClickListener {
            presenter.onRatingClicked()
        }
        binding.phoneText.setOnSingleClickListener {
            presenter.onPhoneClicked()
        }
        // The menu button is looked up by id inside the contacts root instead of through a
        // generated binding field.
        binding.contactsLayout.root.findViewById<View>(R.id.menuButton).setOnSingleClickListener {
            presenter.onMenuClicked()
        }
        binding.backButton.setOnSingleClickListener {
            activity?.onBackPressed()
        }
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            // Tab 0 shows the contacts, tab 1 the description
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or any position other than 0 or 1 leaves both views as they are.
                when (tab?.position) {
                    0 -> {
                        binding.contactsLayout.root.setVisible(true)
                        binding.restaurantDescription.setVisible(false)
                    }
                    1 -> {
                        binding.contactsLayout.root.setVisible(false)
                        binding.restaurantDescription.setVisible(true)
                    }
                }
            }

        })
        // The cast throws if R.id.map is not a SupportMapFragment in the child manager; the map
        // itself comes back later through onMapReady.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        binding.contactsLayout.socialContainer.adapter = socialNetworkAdapter
        // Each social item click opens that item's url through openUrl.
        socialNetworkAdapter.setCallback(createSocialNetworkCallback())
        binding.contactsLayout.mapView.setOnSingleClickListener {
            presenter.onMapOpened()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setStatusBarColor(R.color.light_status_bar)
        setLightStatusBar(isLightTheme)
    }

    override val viewContract: RestaurantView = this

    /**
     * Reads the stored restaurant, so the title follows the latest showRestaurant call.
     */
    override val titleText: String get() = restaurant.name

    override fun showRestaurant(restaurant: Restaurant?) {
        binding.restaurant = restaurant
        binding.contactsLayout.restaurant = restaurant
        // The binding receives the value even when it is null, while the field falls back to a new
        // Restaurant so titleText and updateMap never see null.
        this.restaurant = restaurant ?: Restaurant()
        refreshViews()
    }

    override fun showSocialNetworks(socialNetworks: List<SocialNetwork>) {
        socialNetworkAdapter.setItems(socialNetworks)
    }

    override fun showRestaurantMap() {
        context?.let {
            startActivity(FragmentContainerActivity.createMapIntent(it))
        }
    }

    override fun showMenu() {
        context?.let {
            startActivity(FragmentContainerActivity.createMenuIntent(it))
        }
    }

    override fun onMapReady(map: GoogleMap) {
        // Stored before updateMap because updateMap returns early while map is null; if
        // showRestaurant ran first, this draws the restaurant already stored.
        this.map = map
        updateMap()
    }

    override fun onDialogButtonClicked(dialog: InfoDialog, requestCode: Int, which: Int) {
        dialog.dismiss()
        // Only the positive button acts; the neutral cancel button just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            when (requestCode) {
                // account dialog shown before writing a review
                1 -> presenter.onFillInAccountClicked()
            }
        }
    }

    override fun onDialogDismissed(dialog: InfoDialog, requestCode: Int) {
        dialog.dismiss()
    }

    override fun showRestaurantEmpty() {
        context?.let {
            startActivity(FragmentContainerActivity.createIntent(it))
        }
    }

    override fun showRestaurantClosed() {
        context?.let {
            startActivity(FragmentContainerActivity.createClosedIntent(it))
        }
    }

    // The map follows the restaurant shown, and so does the title where the host listens for it
    private fun refreshViews() {
        updateTitle()
        updateMap()
    }

    // The map stays hidden until it is ready and the restaurant has coordinates
    private fun updateMap() {
        // Coordinates (0.0, 0.0) count as no location, while (0.0, 37.6) counts, since only one of
        // the two must be nonzero.
        val hasLocation = map != null
                && (restaurant.latitude != 0.0 || restaurant.longitude != 0.0)
        // The safe call skips this step if the layout has no view with that id.
        binding.root.findViewById<View>(R.id.map)?.setVisible(hasLocation)
        if (!hasLocation) {
            return
        }

        val latLng = LatLng(restaurant.latitude, restaurant.longitude)
        // Centres on the restaurant at zoom level 13.
        val update = CameraUpdateFactory.newLatLngZoom(latLng, 13f)
        val options = MarkerOptions().position(latLng).title(restaurant.name)

        map?.let {
            it.moveCamera(update)
            it.addMarker(options)
        }
    }

    override fun showRestaurantPhone(phoneNumber: String?) {
        // A null number does nothing.
        phoneNumber ?: return
        try {
            startActivity(makePhoneCallIntent(phoneNumber))
        } catch (e: ActivityNotFoundException) {
            copyToClipboard(activity!!, phoneNumber)
            showInfo(getString(R.string.info_phone_copied_to_clipboard))
        }
    }

    private fun createSocialNetworkCallback(): SocialNetworkAdapter.Callback {
        return object : SocialNetworkAdapter.Callback {
            override fun onSocialNetworkClicked(item: SocialNetwork) {
                openUrl(item.url)
            }
        }
    }

    override fun showAccountRequired() {

        val dialogView: View? = null
        val dialogMessage = R.string.info_account_filling_required_for_review
        // Matched by the `when` in onDialogButtonClicked to call onFillInAccountClicked.
        val requestCode = 1
        val buttonStrings = intArrayOf(R.string.action_fill_in, R.string.title_dialog_button_cancel)
        // The two button ids are listed in the same order as buttonStrings: positive with the
        // fill-in label, neutral with the cancel label.
        showDialog(InfoDialog.create(requestCode, null, R.string.title_account,
                dialogView, dialogMessage, intArrayOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL), null,
                buttonStrings))
    }
}
