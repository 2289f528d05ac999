/*
 * Fits Single.onErrorResumeNext: any error is logged through the Dispatcher reached via
 * parent.parent.owner, then replaced by a default OrderResponse, so downstream never sees it and
 * the stream goes on.
 */
package ru.talnotec.guest.core.interactor.implementation

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import ru.talnotec.guest.core.model.talnotec.api.OrderResponse

/**
 * The order exists on the server, so failing to read its info does not fail the sending: the error
 * is logged and an empty order info goes on.
 */
internal class OrderInfoErrorHandler(
        private val parent: SendDeliveryResponseMapper
) : Function<Throwable, SingleSource<OrderResponse>> {

    override fun apply(error: Throwable): SingleSource<OrderResponse> {
        parent.parent.owner.dispatcher.logError(error)
        return Single.just(OrderResponse())
    }
}
