package ru.talnotec.guest.presentation.adapter

import android.content.Context

import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor

/**
 * Builds the data of the order that the order, delivery and checkout presenters send.
 * PresenterModule builds one for each presenter that asks; no caller reads a member yet.
 */
class OrderDataBuilder(
    context: Context,
    restaurantsInteractor: RestaurantsInteractor,
    productsInteractor: ProductsInteractor,
    ordersInteractor: OrdersInteractor
)
