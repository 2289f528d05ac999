package ru.talnotec.guest.core.model.talnotec.api

import ru.talnotec.guest.core.model.talnotec.entity.Order
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem

/**
 * An order as the server holds it (getOrderInfo), null when it has none, with its items.
 */
class OrderResponse(
    val order: Order? = null,
    val items: List<OrderItem> = emptyList()
) : BaseResponse()
