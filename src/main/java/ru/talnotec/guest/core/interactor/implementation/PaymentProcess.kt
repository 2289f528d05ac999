package ru.talnotec.guest.core.interactor.implementation

/**
 * What follows the sending of an order: isPaymentRequired is set when the server gave a payment
 * page (formUrl) for the guest to pay the order online.
 */
data class PaymentProcess(
        val isPaymentRequired: Boolean = false,
        val formUrl: String = ""
)
