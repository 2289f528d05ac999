/*
 * Drives the main screen using the shared session and connection preferences. The first attach
 * opens the menu and, when needed, the sale-target chooser, and back-stack changes switch Back on
 * or off. The cart, order and restaurant actions each run a one-shot Rx chain whose result reaches
 * the view on the main thread. onCartSelected stores cartOrderId and bonusBalance before it opens
 * the cart, so the checkout must read them after that call.
 */
package ru.talnotec.guest.presentation

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import ru.talnotec.guest.R
import ru.talnotec.guest.core.model.talnotec.entity.SaleTarget
import ru.talnotec.guest.presentation.adapter.sendCurrentOrder

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.messaging.MessageMonitor
import ru.talnotec.guest.presentation.storage.Cache
import ru.talnotec.guest.presentation.view.NavigationView
import ru.talnotec.util.addTo

/**
 * Presenter of the main screen's navigation (NavigationView, which MainNavigationActivity
 * implements): the screen starts on the menu, and Back is offered while categories are open on it.
 */
class NavigationPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val cache: Cache,
    private val messageMonitor: MessageMonitor,
    private val restaurantsInteractor: RestaurantsInteractor,
    private val ordersInteractor: OrdersInteractor,
    private val prefs: PrefsContract
) : BasePresenter<NavigationView>(context, dispatcher) {

    /**
     * Set on the first onBindView and never reset, so openMenu and the chooser run once for each
     * presenter instance.
     */
    private var started = false

    /**
     * The first view opens the menu; a view attached again (after a stop) keeps what it shows.
     */
    override fun onBindView(view: NavigationView) {
        if (!started) {
            started = true
            view.openMenu()
            offerOrderMode(view)
        }
    }

    /**
     * [depth] is the number of screens opened on top of the first one.
     */
    fun onBackStackChanged(depth: Int) {
        activeView?.setBackEnabled(depth > 0)
    }

    /**
     * A restaurant that takes orders more than one way (in the restaurant, by its delivery types)
     * lets the guest choose on the first visit.
     */
    private fun offerOrderMode(view: NavigationView) {
        val session = prefs.session
        // Counts the choices available. A DELIVERY target with two delivery types gives 0 + 2 = 2,
        // so the chooser opens. A RESTAURANT target gives 1 + 0 = 1 whatever the types, so it does
        // not.
        val ways = (if (session.saleTarget != SaleTarget.DELIVERY) 1 else 0) +
            (if (session.saleTarget != SaleTarget.RESTAURANT) session.deliveryTypes.size else 0)
        if (ways > 1) view.openSaleTarget(session.saleTarget, session.deliveryTypes)
    }

    fun onOrderModeSelected() = activeView?.openOrderMode(prefs.session.orderMode)

    /** The current order and the restaurant's bonus balance, as the checkout takes them. */
    var cartOrderId = ""
        private set
    var bonusBalance = 0L
        private set

    /**
     * The current order goes to checkout when it has items.
     */
    fun onCartSelected() {
        val key = prefs.connection.restaurantKey
        // Each step takes only the first emission, so the chain completes once. It reads the
        // current order, then that order's total, then the restaurant list. The list entry whose
        // id matches the connection's restaurantKey supplies the bonuses, or 0 when no entry
        // matches.
        ordersInteractor.getCurrentOrder().firstOrError()
            .flatMap { order -> ordersInteractor.getOrderTotal(true, order.id).firstOrError().map { order to it } }
            .flatMap { pair -> restaurantsInteractor.observeRestaurantInfos().firstOrError()
                .map { infos -> Triple(pair.first, pair.second, infos.firstOrNull { it.id == key }?.bonuses ?: 0) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (order, total, bonuses) ->
                if (total.itemsTotal.signum() > 0) {
                    // Only an order whose items total is positive is stored for checkout; a zero
                    // total leaves the previous cartOrderId and bonusBalance in place.
                    cartOrderId = order.id
                    bonusBalance = bonuses.toLong()
                    activeView?.openCart()
                } else {
                    activeView?.showInfo(getString(R.string.info_cart_empty))
                }
            }, ::handleError)
            .addTo(disposables)
    }

    /**
     * Sends the current order with the bonus sum the checkout chose; the result is shown.
     */
    fun sendOrder(bonusSum: BigDecimal) {
        // No progress is shown. The success text appears only after sendCurrentOrder completes,
        // and errors go through handleError.
        ordersInteractor.sendCurrentOrder(bonusSum)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ activeView?.showInfo(getString(R.string.info_order_sent)) }, ::handleError)
            .addTo(disposables)
    }

    /**
     * Opens the current restaurant's screen once its stored data is read.
     */
    fun onRestaurantSelected() {
        // firstElement takes the currently stored restaurant and then ends; an empty stream
        // completes without opening anything.
        restaurantsInteractor.observeRestaurant()
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ activeView?.openRestaurant(it, "") }, ::handleError)
            .addTo(disposables)
    }
}
