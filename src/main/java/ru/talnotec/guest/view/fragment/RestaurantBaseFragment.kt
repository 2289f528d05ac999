/*
 * Holds the restaurant-screen behaviour that the concrete restaurant fragments share on top of
 * RestaurantsPresenter. A news item tied to a restaurant is shown in an InfoDialog, and the
 * restaurant travels in that dialog's arguments so that the button callback can hand it back to
 * the presenter. It also shows a rationale dialog before asking for fine location permission, and
 * reports a refusal to the presenter.
 */
package ru.talnotec.guest.view.fragment

import android.Manifest
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.presentation.RestaurantsPresenter
import ru.talnotec.guest.presentation.model.RestaurantItem
import ru.talnotec.guest.presentation.view.RestaurantsView
import ru.talnotec.guest.view.dialog.InfoDialog

abstract class RestaurantBaseFragment :
    PresenterFragment<RestaurantsPresenter, RestaurantsView>(),
    RestaurantsView,
    InfoDialog.Callback {

    /**
     * Whether a restaurant is being loaded.
     */
    open fun isDataLoading() = false

    /**
     * Whether the host's up arrow and Back return to the brands.
     */
    open fun isNavigationEnabled() = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The positive button leads to the restaurant and the neutral one cancels;
     * onDialogButtonClicked tells them apart by this dialog code.
     */
    override fun showNewsForRestaurant(item: News, restaurant: RestaurantItem) {
        val dialog = InfoDialog.newInstance(
            CODE_ACTION_GOTO_RESTAURANT,
            item.title,
            message = item.description,
            buttonIds = intArrayOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL),
            buttonTitles = intArrayOf(
                R.string.title_action_go_to_restaurant,
                R.string.title_dialog_button_cancel
            )
        )
        // If newInstance gave the dialog no arguments bundle, the restaurant is not stored, and
        // the later lookup finds null and does nothing.
        dialog.arguments?.putParcelable("restaurant", restaurant)
        showDialog(dialog)
    }

    override fun onDialogDismissed(dialog: InfoDialog, code: Int) {
        dialog.dismiss()
    }


    override fun onDialogButtonClicked(dialog: InfoDialog, code: Int, result: Int) {
        dialog.dismiss()
        // Neutral, negative or any other result only closes the dialog.
        if (result != DialogInterface.BUTTON_POSITIVE) return
        when (code) {
            CODE_ACTION_GOTO_RESTAURANT -> {
                // Reads back the restaurant stored by showNewsForRestaurant, so that the dialog
                // needs no reference to this fragment's state.
                val restaurant = dialog.arguments?.getParcelable<RestaurantItem>("restaurant")
                restaurant?.let {
                    presenter.selectRestaurant(it)
                }
            }
        }
    }

    /**
     * Explains why location is needed before the system permission prompt appears, and the answer
     * arrives with LOCATION_PERMISSION_REQUEST as its request code.
     */
    protected fun requestLocationPermission(activity: FragmentActivity) {
        AlertDialog.Builder(activity).setTitle(R.string.title_dialog_permission)
            .setMessage(getString(R.string.hint_request_location_permission_for_map))
            .setPositiveButton(R.string.title_dialog_button_ok, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        LOCATION_PERMISSION_REQUEST
                    )
                }
            }).setNegativeButton(R.string.title_dialog_button_cancel, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    // Cancelling records the refusal in the presenter without showing the system
                    // prompt.
                    presenter.setLocationAllowed(false)
                    dialog.dismiss()
                }
            }).show()
    }

    companion object {
        /**
         * Both constants are 1, but one is an InfoDialog action code and the other a permission
         * request code, so they are never compared with each other.
         */
        private const val CODE_ACTION_GOTO_RESTAURANT = 1
        internal const val LOCATION_PERMISSION_REQUEST = 1
    }
}
