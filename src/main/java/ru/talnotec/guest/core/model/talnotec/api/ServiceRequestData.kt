package ru.talnotec.guest.core.model.talnotec.api

/**
 * A guest's service request (a RequestType id) for the order at its table.
 */
class ServiceRequestData(
    val deviceId: String,
    val restaurantKey: Long,
    val orderId: String,
    val requestTypeId: Long
)
