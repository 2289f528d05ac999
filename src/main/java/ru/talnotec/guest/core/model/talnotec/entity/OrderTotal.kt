package ru.talnotec.guest.core.model.talnotec.entity

import java.math.BigDecimal

/**
 * Totals of an order: the lines' sum, the delivery charge (productsTotal) and the number of lines
 * not yet sent.
 */
data class OrderTotal(
    val itemsTotal: BigDecimal = BigDecimal.ZERO,
    val productsTotal: BigDecimal = BigDecimal.ZERO,
    val virtualItemsCount: Int = 0
)
