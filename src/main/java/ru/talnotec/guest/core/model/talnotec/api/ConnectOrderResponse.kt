package ru.talnotec.guest.core.model.talnotec.api

/**
 * The server id of the order the guest joined; it replaces the local order id.
 */
class ConnectOrderResponse(
    val orderId: String = ""
) : BaseResponse()
