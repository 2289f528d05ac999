package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.presentation.view.BaseProductsView

/**
 * Presenter of the list of favourite products (a BaseProductsView); no screen uses it.
 */
class FavoritesPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val productsInteractor: ProductsInteractor,
    private val ordersInteractor: OrdersInteractor,
    private val restaurantsInteractor: RestaurantsInteractor
) : BasePresenter<BaseProductsView>(context, dispatcher)
