package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.messaging.MessageMonitor
import ru.talnotec.guest.presentation.storage.Cache
import ru.talnotec.guest.presentation.view.NavigationView

/**
 * Presenter of the main screen's navigation (NavigationView, which MainNavigationActivity
 * implements); no screen uses it yet.
 */
class NavigationPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val cache: Cache,
    private val messageMonitor: MessageMonitor,
    private val restaurantsInteractor: RestaurantsInteractor,
    private val ordersInteractor: OrdersInteractor,
    private val prefs: PrefsContract
) : BasePresenter<NavigationView>(context, dispatcher)
