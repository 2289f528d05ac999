package ru.talnotec.guest.core.model.talnotec.api

import ru.talnotec.guest.core.model.talnotec.entity.CalculatedOrder

/**
 * Answer to calculateOrder and addDelivery. formUrl is the online payment page, null when the
 * order is not paid online; alreadyExists tells that the server holds the order already.
 * calculatedOrder is the server's calculation of the draft (sum, discount, maximum bonus sum).
 */
class AddDeliveryResponse(
    val formUrl: String? = null,
    val alreadyExists: Boolean = false,
    val calculatedOrder: CalculatedOrder? = null
) : BaseResponse()
