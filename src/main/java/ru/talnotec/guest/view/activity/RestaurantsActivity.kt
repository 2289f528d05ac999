/*
 * Hosts the restaurants fragment in the content view and wires system Back and the action-bar up
 * arrow to that fragment's presenter. The fragment reports each change through
 * setNavigationVisible, which sets the up arrow, enables or disables the Back callback and copies
 * the fragment's title. While the callback is disabled, Back falls through to the default
 * behaviour and closes the activity.
 */
package ru.talnotec.guest.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage
import ru.talnotec.guest.view.fragment.RestaurantBaseFragment
import ru.talnotec.guest.view.fragment.RestaurantsFragment

/**
 * The launcher: brands and restaurants to choose from (RestaurantsFragment). An in-app message in
 * the intent is handed to the fragment. In restaurant mode the up arrow and Back return to the
 * brands.
 */
class RestaurantsActivity : BaseActivity() {

    companion object {
        private const val EXTRA_IN_APP_MESSAGE = "extra_in_app_message"

        fun newIntent(context: Context, message: InAppMessage? = null): Intent =
            Intent(context, RestaurantsActivity::class.java).putExtra(EXTRA_IN_APP_MESSAGE, message)
    }

    private val fragment: RestaurantBaseFragment?
        get() = supportFragmentManager.findFragmentById(android.R.id.content) as? RestaurantBaseFragment

    /**
     * Created disabled, so Back finishes the activity until setNavigationVisible enables the
     * callback.
     */
    private val backToBrands = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            fragment?.presenter?.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backToBrands)
        // After recreation the fragment manager restores the fragment itself. A new one is created
        // only on first start, because replacing it again would discard the restored fragment and
        // its state.
        if (savedInstanceState == null) {
            val message = intent.getParcelableExtra<InAppMessage>(EXTRA_IN_APP_MESSAGE)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, RestaurantsFragment.newInstance(message))
                .commit()
        }
    }

    /**
     * Called whenever the fragment shows brands or restaurants; the title follows the brand.
     */
    fun setNavigationVisible(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
        // The enabled state comes from the fragment, not from visible. A missing fragment counts
        // as disabled.
        backToBrands.isEnabled = fragment?.isNavigationEnabled() == true
        // Only a non-null fragment title replaces the current one.
        fragment?.titleText?.let { title = it }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the up arrow through the dispatcher, so it acts exactly like Back: it returns to
        // the brands when the callback is enabled and otherwise closes the activity.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
