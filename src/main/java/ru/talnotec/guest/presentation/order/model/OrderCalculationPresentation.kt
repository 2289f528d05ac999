/*
 * Holds one order calculation as an immutable value; every property has a default, so any of them
 * can be left out.
 */
package ru.talnotec.guest.presentation.order.model

import java.math.BigDecimal

data class OrderCalculationPresentation(
    val orderId: String = "",
    val draftVersion: Long = 0L,
    val sum: BigDecimal = BigDecimal.ZERO,
    val discount: BigDecimal = BigDecimal.ZERO,
    val maxBonusSum: BigDecimal = BigDecimal.ZERO,
    val currency: String = ""
)
