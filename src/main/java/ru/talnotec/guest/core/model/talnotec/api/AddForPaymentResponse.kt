package ru.talnotec.guest.core.model.talnotec.api

/**
 * Payment page for the items sent with addForPayment; null or blank when the server gave none.
 */
class AddForPaymentResponse(
    val formUrl: String? = null
) : BaseResponse()
