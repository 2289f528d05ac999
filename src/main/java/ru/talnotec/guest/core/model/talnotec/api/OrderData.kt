package ru.talnotec.guest.core.model.talnotec.api

import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem

/**
 * An order as it is sent: its id, its lines and the options of those lines (by itemId).
 */
class OrderData(
    val id: String,
    val items: List<OrderItem>,
    val specifications: List<ItemSpecificity> = emptyList()
)
