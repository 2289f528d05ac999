package ru.talnotec.guest.core.model.talnotec.api

/**
 * An order at a table sent to be paid online; uniqueTableId is the table's id.
 */
class AddForPaymentData(
    val restaurantKey: Long,
    val deviceId: String,
    val uniqueTableId: Long,
    val orderData: OrderData
)
