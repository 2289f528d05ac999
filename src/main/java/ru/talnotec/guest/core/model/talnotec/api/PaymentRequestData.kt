package ru.talnotec.guest.core.model.talnotec.api

/**
 * Asks for the payment page of an order.
 */
class PaymentRequestData(
    val deviceId: String,
    val restaurantKey: Long,
    val orderId: String
)
