/*
 * Hosts the menu and the screens opened over it, serves as the shared FragmentNavigationRouter
 * while alive, and implements NavigationView for NavigationPresenter. onCreate registers the
 * router and a back-stack listener that reports the depth to the presenter, which answers through
 * setBackEnabled. The title is set once from the restaurant info whose id matches the stored key.
 * Order-mode dialog callbacks are delegated to an OrderModeCallback. The presenter is attached
 * only while the activity is started, and onFinish is sent only when it truly finishes.
 */
package ru.talnotec.guest.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import ru.talnotec.guest.FragmentNavigationRouter
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryType
import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.Restaurant
import ru.talnotec.guest.core.model.talnotec.entity.SaleTarget
import ru.talnotec.guest.core.model.talnotec.entity.ShareParams
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.NavigationPresenter
import ru.talnotec.guest.presentation.model.AppReview
import ru.talnotec.guest.presentation.model.BookingInfo
import ru.talnotec.guest.presentation.model.PushNotification
import ru.talnotec.guest.presentation.model.Review
import ru.talnotec.guest.presentation.view.NavigationView
import ru.talnotec.guest.view.dialog.OrderCheckoutDialogFragment
import ru.talnotec.guest.view.dialog.OrderModeCallback
import ru.talnotec.guest.view.dialog.OrderModeDialog
import ru.talnotec.guest.view.fragment.NewsListFragment
import ru.talnotec.guest.view.fragment.ProductsFragment
import ru.talnotec.guest.view.notification.GuestNotification
import ru.talnotec.guest.view.notification.Message

/**
 * The main screen of the chosen restaurant (prefs.connection.restaurantKey), titled by its name. It
 * starts on the menu; categories open on top of it (FragmentNavigationRouter), and Back and the up
 * arrow walk back through them and then leave. Its fragments bring their own toolbars.
 */
class MainNavigationActivity : BaseActivity(), NavigationView, FragmentNavigationRouter,
    ProductsFragment.Callback, OrderModeDialog.Callback by OrderModeCallback() {

    companion object {
        private const val EXTRA_IN_APP_MESSAGE = "extra_in_app_message"

        fun newIntent(context: Context) = Intent(context, MainNavigationActivity::class.java)

        fun newIntent(context: Context, message: InAppMessage): Intent =
            newIntent(context).putExtra(EXTRA_IN_APP_MESSAGE, message)
    }

    @Inject
    lateinit var restaurantsInteractor: RestaurantsInteractor

    @Inject
    lateinit var prefs: PrefsContract

    @Inject
    lateinit var presenter: NavigationPresenter

    @Inject
    lateinit var notification: GuestNotification

    /**
     * Starts already disposed, so onDestroy can dispose it even if no subscription was made.
     */
    private var titleDisposable: Disposable = Disposables.disposed()

    /**
     * Remembered so that a toolbar a fragment installs later gets the same up-arrow state.
     */
    private var backEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the fields are ready when the fragments
        // restored there are recreated.
        component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_main_navigation)
        // The router is one shared instance. onDestroy clears it only while it still points here,
        // so a newer activity's registration survives.
        FragmentNavigationRouter.setInstance(this)
        // Every push or pop reports the entry count: after one navigateTo the count is 1, and
        // popping back gives 0.
        supportFragmentManager.addOnBackStackChangedListener {
            presenter.onBackStackChanged(supportFragmentManager.backStackEntryCount)
        }
        // The key is read once, so the title follows the restaurant chosen when the activity was
        // created.
        val key = prefs.connection.restaurantKey
        // firstElement takes the first non-empty match and ends, so a later rename does not change
        // the title. Errors are only printed.
        titleDisposable = restaurantsInteractor.observeRestaurantInfos()
            .map { list -> list.filter { it.id == key } }
            .filter { it.isNotEmpty() }
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ title = it.first().name }, { it.printStackTrace() })
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView(this)
        super.onStop()
    }

    override fun onDestroy() {
        titleDisposable.dispose()
        if (FragmentNavigationRouter.getInstance() === this) FragmentNavigationRouter.setInstance(null)
        if (isFinishing) presenter.onFinish()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu screen shows its items (search, sort) itself; booking is offered where the
        // restaurant supports it.
        menuInflater.inflate(R.menu.main_navigation_menu, menu)
        // Read each time the menu is built, so a changed setting appears once the options menu is
        // invalidated.
        menu.findItem(R.id.action_booking).isVisible = prefs.session.isBookingSupported
        return true
    }

    /**
     * Each handled item returns true to consume the click. News is pushed onto the back stack,
     * while booking opens a separate activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_restaurant -> true.also { presenter.onRestaurantSelected() }
        R.id.action_booking -> true.also { startActivity(FragmentContainerActivity.createBookingIntent(this)) }
        R.id.action_news -> true.also { navigateTo(NewsListFragment.newInstance()) }
        R.id.action_order_mode -> true.also { presenter.onOrderModeSelected() }
        R.id.action_cart -> true.also { presenter.onCartSelected() }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Each screen's toolbar gets the up arrow while Back is enabled.
     */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        // Fragments call this when they install their own toolbar, so the up-arrow state is
        // applied again to each new action bar.
        super.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(backEnabled)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts like Back: it pops one screen, or leaves when the stack is empty.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun navigateTo(fragment: Fragment) {
        // addToBackStack makes each pushed screen a back-stack entry, which fires the listener
        // registered in onCreate.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun setBackEnabled(enabled: Boolean) {
        backEnabled = enabled
        // Applies to the current toolbar now; toolbars set later read backEnabled.
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    override fun openMenu() {
        // Popping every entry inclusively makes the menu replace the whole stack and brings the
        // count back to 0. The pop and the replace are queued in this order.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ProductsFragment.newInstance())
            .commit()
    }

    /**
     * Messages go through GuestNotification; the progress calls below do nothing.
     */
    override fun showInfo(info: String) = notification.publish(Message.newInfo(info))

    override fun showError(error: String) = notification.publish(Message.newError(error))

    override fun showConfirm(confirm: String) = notification.publish(Message.newConfirm(confirm))

    override fun showProgress(info: String) {}

    override fun hideProgress() {}

    override fun cancelProgress() {}

    /**
     * The checkout dialog gets the presenter's cart id and bonus balance as they are when it
     * opens, and its callback passes its result to presenter.sendOrder.
     */
    override fun openCart() =
        OrderCheckoutDialogFragment.newInstance(presenter.cartOrderId, presenter.bonusBalance, prefs.session.isBonusesUsageEnabled) {
            presenter.sendOrder(it)
        }.show(supportFragmentManager, "checkout")

    /**
     * News opens in its own activity.
     */
    override fun onNewsSelected(newsId: Long) = startActivity(NewsActivity.newIntent(this, newsId))

    // Nothing in this app opens the screens with empty bodies below.

    override fun openHome() {}

    override fun openProfile() {}

    override fun openSettings() {}

    override fun openTab(key: Int, notFirstOrderView: Boolean, index: Int) {}

    override fun openLogin() {}

    /**
     * The dialog is built from the session's stored sale target and delivery types.
     */
    override fun openOrderMode(orderMode: OrderMode) = openSaleTarget(prefs.session.saleTarget, prefs.session.deliveryTypes)

    override fun openSaleTarget(saleTarget: SaleTarget, types: List<DeliveryType>) =
        OrderModeDialog.newInstance(saleTarget, types).show(supportFragmentManager, "orderMode")

    override fun openOrder(orderMode: OrderMode, notFirstOrderView: Boolean) {}

    /**
     * Opens the restaurant screen of FragmentContainerActivity, which loads the current restaurant
     * itself.
     */
    override fun openRestaurant(restaurant: Restaurant, textTitle: String) =
        startActivity(FragmentContainerActivity.newIntent(this))

    override fun shareContent(shareParams: ShareParams) {}

    override fun openAppReview(appReview: AppReview) {}

    override fun openBookingInfo(bookingInfo: BookingInfo) {}

    override fun openPushNotification(pushNotification: PushNotification) {}

    override fun openReview(review: Review, reviewImageUris: List<Uri>?) {}

    override fun openSupport() {}

    override fun openUrl(url: String) {}
}
