package ru.talnotec.guest.presentation

import android.content.Context

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.messaging.MessageMonitor
import ru.talnotec.guest.presentation.view.View

/**
 * Presenter of the notices of the guest's orders; no screen uses it, so its view is the base
 * View.
 */
class NotifPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val connectionPrefs: PrefsContract.Connection,
    private val ordersInteractor: OrdersInteractor,
    private val messageMonitor: MessageMonitor
) : BasePresenter<View>(context, dispatcher)
