package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.view.ProductView

/**
 * Presenter of the product screen (ProductView, in ProductActivity); no screen uses it yet.
 */
class ProductPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val productsInteractor: ProductsInteractor,
    private val restaurantsInteractor: RestaurantsInteractor,
    private val ordersInteractor: OrdersInteractor,
    private val prefs: PrefsContract
) : BasePresenter<ProductView>(context, dispatcher)
