package ru.talnotec.guest.core.model.talnotec.api

/**
 * Payment page of the current order (paymentRequest).
 */
class PaymentRequestResponse(
    val formUrl: String = ""
) : BaseResponse()
