package ru.talnotec.guest.core.model.talnotec

import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity

/**
 * A product's line in the cart: its count, the line id and the options chosen for it.
 */
data class ProductOrderData(
    val count: Int,
    val itemId: String,
    val specifications: List<ItemSpecificity> = emptyList()
)
