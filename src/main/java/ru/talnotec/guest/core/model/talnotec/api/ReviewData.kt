/*
 * Order review request carrying the device, the restaurant key and the review.
 */
package ru.talnotec.guest.core.model.talnotec.api

/**
 * An order review as sent; key is the restaurant key. orderId starts as the review's and may be
 * set to the current order's.
 */
class ReviewData(
    val deviceId: String,
    val key: Long,
    val orderReview: OrderReview
) {
    /**
     * Copied once at construction; reassigning it leaves orderReview.orderId as it was.
     */
    var orderId: String = orderReview.orderId
}
