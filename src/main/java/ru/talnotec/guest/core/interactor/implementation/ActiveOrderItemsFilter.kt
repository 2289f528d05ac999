/*
 * Rx map step that drops only CANCELED order items, keeping the rest in their order; an empty list
 * stays empty.
 */
package ru.talnotec.guest.core.interactor.implementation

import io.reactivex.functions.Function
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.model.talnotec.entity.OrderItemStatus

internal object ActiveOrderItemsFilter : Function<MutableList<OrderItem>, List<OrderItem>> {
    override fun apply(orderItems: MutableList<OrderItem>) =
            orderItems.filter { it.status != OrderItemStatus.CANCELED }
}
