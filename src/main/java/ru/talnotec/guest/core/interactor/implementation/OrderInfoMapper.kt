/*
 * Maps any OrderResponse, including the default one from OrderInfoErrorHandler, to the
 * PaymentProcess given at construction; the response is never read.
 */
package ru.talnotec.guest.core.interactor.implementation

import io.reactivex.functions.Function
import ru.talnotec.guest.core.model.talnotec.api.OrderResponse

/**
 * The server already holds the order that was sent, so the payment process of the answer stands
 * whatever the order info says.
 */
internal class OrderInfoMapper(
        private val paymentProcess: PaymentProcess
) : Function<OrderResponse, PaymentProcess> {

    override fun apply(response: OrderResponse) = paymentProcess
}
