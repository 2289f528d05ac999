package ru.talnotec.guest.presentation.order

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.BasePresenter
import ru.talnotec.guest.presentation.adapter.OrderDataBuilder
import ru.talnotec.guest.presentation.view.OrderView

/**
 * Presenter of the order screen (OrderView); no screen uses it.
 */
class OrderPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val orderDataBuilder: OrderDataBuilder,
    private val restaurantsInteractor: RestaurantsInteractor,
    private val productsInteractor: ProductsInteractor,
    private val ordersInteractor: OrdersInteractor,
    private val prefs: PrefsContract
) : BasePresenter<OrderView>(context, dispatcher)
