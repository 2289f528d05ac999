package ru.talnotec.guest.presentation.order

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.presentation.BasePresenter
import ru.talnotec.guest.presentation.view.OrdersHistoryView

/**
 * Presenter of the history of the guest's orders (OrdersHistoryView); no screen uses it.
 */
class OrdersHistoryPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val productsInteractor: ProductsInteractor,
    private val ordersInteractor: OrdersInteractor
) : BasePresenter<OrdersHistoryView>(context, dispatcher)
