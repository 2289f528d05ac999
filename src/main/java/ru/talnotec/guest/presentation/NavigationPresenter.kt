package ru.talnotec.guest.presentation

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers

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

    private var started = false

    /**
     * The first view opens the menu; a view attached again (after a stop) keeps what it shows.
     */
    override fun attachView(view: NavigationView) {
        super.attachView(view)
        if (!started) {
            started = true
            view.openMenu()
        }
    }

    /**
     * [depth] is the number of screens opened on top of the first one.
     */
    fun onBackStackChanged(depth: Int) {
        activeView?.setBackEnabled(depth > 0)
    }

    /**
     * Opens the current restaurant's screen once its stored data is read.
     */
    fun onRestaurantSelected() {
        restaurantsInteractor.observeRestaurant()
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ activeView?.openRestaurant(it, "") }, ::handleError)
            .addTo(disposables)
    }
}
