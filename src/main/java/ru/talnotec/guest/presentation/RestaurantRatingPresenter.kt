package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.presentation.view.RestaurantRatingView

/**
 * Presenter of the rating of a restaurant (RestaurantRatingView); no screen uses it.
 */
class RestaurantRatingPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val ordersInteractor: OrdersInteractor
) : BasePresenter<RestaurantRatingView>(context, dispatcher)
