/*
 * An RxJava Function that ignores the item list and returns the PaymentProcess given at
 * construction, so a chain can end with the server's payment answer.
 */
package ru.talnotec.guest.core.interactor.implementation

import io.reactivex.functions.Function
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem

/**
 * Ends a delivery order sent without online payment: by the time the items arrive here they are
 * marked as posted (OrdersInteractor.orderItems), and the payment process stays as the server
 * answered it.
 */
internal class ConfirmedPaymentMapper(
        private val paymentProcess: PaymentProcess
) : Function<List<OrderItem>, PaymentProcess> {

    override fun apply(items: List<OrderItem>) = paymentProcess
}
