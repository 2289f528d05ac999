package ru.talnotec.guest.core.model.talnotec.api

/**
 * The guest's review of an order; an empty orderId leaves the order to the sender.
 */
class OrderReview(
    val orderId: String = "",
    val rating: Int = 0,
    val comment: String = ""
)
