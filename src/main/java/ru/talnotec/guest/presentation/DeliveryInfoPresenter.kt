package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.adapter.OrderDataBuilder
import ru.talnotec.guest.presentation.storage.Cache
import ru.talnotec.guest.presentation.view.DeliveryInfoView

/**
 * Presenter of the delivery form (DeliveryInfoView); no screen uses it.
 */
class DeliveryInfoPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val cache: Cache,
    private val dataBuilder: OrderDataBuilder,
    private val restaurantsInteractor: RestaurantsInteractor,
    private val ordersInteractor: OrdersInteractor,
    private val preferences: PrefsContract
) : BasePresenter<DeliveryInfoView>(context, dispatcher)
