/*
 * Single-fragment host whose content is chosen by a Screen name carried in the intent. The
 * companion builds an intent for each screen and, for the chooser, adds a string resource id as
 * the message. onCreate reads the name back, creates the fragment and shows the message as a
 * toast. Both steps run only on a fresh start, because after recreation the fragment manager
 * restores the fragment and the toast would otherwise repeat.
 */
package ru.talnotec.guest.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import ru.talnotec.guest.R
import ru.talnotec.guest.view.fragment.AboutRestaurantFragment
import ru.talnotec.guest.view.fragment.AboutRestaurantMapFragment
import ru.talnotec.guest.view.fragment.BookingFragment
import ru.talnotec.guest.view.fragment.RestaurantsFragment
import ru.talnotec.guest.view.fragment.RestaurantsMapFragment

/**
 * Hosts one screen, chosen by the intent: the restaurant, its full map, the table booking, the
 * restaurants map of the region, or the restaurant chooser with a message. The screens bring their
 * own toolbars, so the activity's theme has no action bar.
 */
class FragmentContainerActivity : BaseActivity() {

    /**
     * Each entry holds a factory, so the fragment is built only when the activity starts. The enum
     * name is what the intent carries.
     */
    private enum class Screen(val create: () -> Fragment) {
        RESTAURANT(AboutRestaurantFragment::newInstance),
        MAP(AboutRestaurantMapFragment::newInstance),
        BOOKING(BookingFragment::newInstance),
        REGION(RestaurantsMapFragment::create),
        CHOOSER({ RestaurantsFragment.newInstance(null) })
    }

    companion object {
        private const val EXTRA_SCREEN = "extra_screen"
        private const val EXTRA_MESSAGE = "extra_message"

        private fun intent(context: Context, screen: Screen) =
            Intent(context, FragmentContainerActivity::class.java).putExtra(EXTRA_SCREEN, screen.name)

        /** The current restaurant: contacts, description and map. */
        fun newIntent(context: Context) = intent(context, Screen.RESTAURANT)

        /** The current restaurant on a full map. */
        fun createMapIntent(context: Context) = intent(context, Screen.MAP)

        fun createBookingIntent(context: Context) = intent(context, Screen.BOOKING)

        /** The restaurants on a map; choosing one there opens it. */
        fun newRegionSelectionIntent(context: Context) = intent(context, Screen.REGION)

        /** The restaurant's menu: its main screen, brought back to the front when it is open. */
        fun createMenuIntent(context: Context) = MainNavigationActivity.newIntent(context)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /** The chooser, telling that the restaurant's data is missing. */
        fun createIntent(context: Context) =
            intent(context, Screen.CHOOSER).putExtra(EXTRA_MESSAGE, R.string.error_restaurant_not_loaded)

        /** The chooser, telling that the restaurant is closed. */
        fun createClosedIntent(context: Context) =
            intent(context, Screen.CHOOSER).putExtra(EXTRA_MESSAGE, R.string.info_restaurant_closed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_single_fragment)
        if (savedInstanceState == null) {
            // A missing extra falls back to the restaurant screen. A name that matches no entry
            // makes valueOf throw.
            val screen = Screen.valueOf(intent.getStringExtra(EXTRA_SCREEN) ?: Screen.RESTAURANT.name)
            supportFragmentManager.beginTransaction().replace(R.id.container, screen.create()).commit()
            // 0 means no message, because the companion only puts resource ids, which are
            // non-zero. For example, createClosedIntent puts info_restaurant_closed, and a long
            // toast shows it.
            intent.getIntExtra(EXTRA_MESSAGE, 0).takeIf { it != 0 }?.let {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            }
        }
    }
}
