package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.presentation.view.SelectAddressView

/**
 * Presenter of the choice of a delivery address (SelectAddressView); no screen uses it.
 */
class SelectAddressPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restaurantsInteractor: RestaurantsInteractor
) : BasePresenter<SelectAddressView>(context, dispatcher)
