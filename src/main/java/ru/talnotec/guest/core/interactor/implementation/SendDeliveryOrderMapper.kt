/*
 * Sends the assembled OrderData as an AddDeliveryData request for the stored restaurant key and
 * device. It then hands the server's answer to SendDeliveryResponseMapper, which produces the
 * PaymentProcess. isCalculate picks the endpoint: calculateOrder only asks the server to
 * calculate, and addDelivery places the order.
 */
package ru.talnotec.guest.core.interactor.implementation

import io.reactivex.Single
import io.reactivex.functions.Function
import java.math.BigDecimal
import ru.talnotec.guest.core.model.talnotec.api.AddDeliveryData
import ru.talnotec.guest.core.model.talnotec.api.DeliveryData
import ru.talnotec.guest.core.model.talnotec.api.OrderData
import ru.talnotec.guest.core.model.talnotec.entity.Order

/**
 * Also holds settings for the response mapper. orderId is used only when the server reports that
 * the order already exists, and order.id goes to order tracking for placed orders.
 */
internal class SendDeliveryOrderMapper(
        val owner: OrdersInteractorImpl,
        private val deliveryData: DeliveryData,
        val payOnline: Boolean,
        private val bonusSum: BigDecimal,
        val isCalculate: Boolean,
        val order: Order,
        val orderId: String
) : Function<OrderData, Single<PaymentProcess>> {

    override fun apply(t: OrderData): Single<PaymentProcess> {
        // The device id and restaurant key are read on each apply call, not when the mapper is
        // built.
        val deviceId = owner.prefs.device.deviceId
        val restaurantKey = owner.prefs.connection.restaurantKey
        return AddDeliveryData(restaurantKey, deviceId, t, deliveryData, payOnline, bonusSum, isCalculate, order.draftVersion)
                .let {
                    if (isCalculate) owner.talnotecApi.guestApi.calculateOrder(it)
                    else owner.talnotecApi.guestApi.addDelivery(it)
                }
                .flatMap(SendDeliveryResponseMapper(this, t))
    }
}
