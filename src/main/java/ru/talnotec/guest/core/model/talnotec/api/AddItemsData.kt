package ru.talnotec.guest.core.model.talnotec.api

import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem

/**
 * New lines of a restaurant order (addItems), with their options.
 */
class AddItemsData(
    val deviceId: String,
    val restaurantKey: Long,
    val orderId: String,
    val items: List<OrderItem>,
    val specifications: List<ItemSpecificity>
)
