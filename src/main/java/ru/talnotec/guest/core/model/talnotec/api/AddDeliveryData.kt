/*
 * Request body shared by GuestApi's order calculation and delivery submission calls, serialised to
 * JSON by Jackson.
 */
package ru.talnotec.guest.core.model.talnotec.api

import java.math.BigDecimal

class AddDeliveryData(
    val restaurantKey: Long,
    val deviceId: String,
    val orderData: OrderData,
    val deliveryData: DeliveryData,
    val merchantPayment: Boolean,
    val bonusSum: BigDecimal,
    val isDraft: Boolean,
    val draftVersion: Long
)
