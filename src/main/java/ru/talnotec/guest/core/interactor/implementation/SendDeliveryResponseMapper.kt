package ru.talnotec.guest.core.interactor.implementation

import io.reactivex.Single
import io.reactivex.functions.Function
import java.math.BigDecimal
import ru.talnotec.guest.core.exception.SendOrderItemsException
import ru.talnotec.guest.core.model.talnotec.api.AddDeliveryResponse
import ru.talnotec.guest.core.model.talnotec.api.OrderData
import ru.talnotec.guest.core.model.talnotec.api.isFail

internal class SendDeliveryResponseMapper(
        val parent: SendDeliveryOrderMapper,
        private val orderData: OrderData
) : Function<AddDeliveryResponse, Single<PaymentProcess>> {

    override fun apply(t: AddDeliveryResponse): Single<PaymentProcess> {
        // A failed response throws here. Rx turns this into an error signal, so trackOrder never
        // runs for failures.
        if (t.isFail) throw SendOrderItemsException(t.resultInfo)

        // The server's calculation of a draft is stored for observeCalculatedOrder.
        if (parent.isCalculate) t.calculatedOrder?.let { parent.owner.database.calculatedOrderDao().insert(it) }

        // Items 2 × 150 and 1 × 80 give 380. The count passed is the number of lines (2), not the
        // total quantity (3). A calculate request places no order, so it is not tracked.
        if (!parent.isCalculate) parent.owner.dispatcher.trackOrder(true,
                orderData.items.fold(BigDecimal.ZERO, { acc, item ->
            acc + (item.price * item.count)
        }), orderData.items.size, parent.order.id)

        // A null formUrl becomes "", so the flag is false for null or blank URLs.
        val paymentProcess = PaymentProcess(!t.formUrl.isNullOrBlank(), t.formUrl.orEmpty())

        // alreadyExists is checked first, so it wins even for online-payment or calculate requests.
        return when {
            t.alreadyExists -> {
                // Errors from getOrderInfo are passed to OrderInfoErrorHandler.
                parent.owner.talnotecApi.guestApi.getOrderInfo(parent.owner.prefs.connection.restaurantKey, parent.owner.prefs.device.deviceId, parent.orderId)
                        .onErrorResumeNext(OrderInfoErrorHandler(this))
                        .map(OrderInfoMapper(paymentProcess))
            }
            // Online-payment and calculate requests return at once and skip reading orderItems.
            parent.payOnline || parent.isCalculate -> Single.just(paymentProcess)
            else -> parent.owner.orderItems.map(ConfirmedPaymentMapper(paymentProcess))
        }
    }
}
