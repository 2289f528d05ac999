package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.messaging.MessageMonitor
import ru.talnotec.guest.presentation.view.ClientView

/**
 * Presenter of the guest's card and its form (ClientView); no screen uses it.
 */
class ClientPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restaurantsInteractor: RestaurantsInteractor,
    private val messageMonitor: MessageMonitor,
    private val preferences: PrefsContract
) : BasePresenter<ClientView>(context, dispatcher)
