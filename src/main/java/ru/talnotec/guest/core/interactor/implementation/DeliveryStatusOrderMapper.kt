/*
 * Rx map step that indexes orders by delivery status; when several orders share a status,
 * associateBy keeps the last one.
 */
package ru.talnotec.guest.core.interactor.implementation

import io.reactivex.functions.Function
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryStatus
import ru.talnotec.guest.core.model.talnotec.entity.Order

internal object DeliveryStatusOrderMapper : Function<MutableList<Order>, Map<DeliveryStatus, Order>> {
    override fun apply(orders: MutableList<Order>) = orders.associateBy { it.deliveryStatus }
}
