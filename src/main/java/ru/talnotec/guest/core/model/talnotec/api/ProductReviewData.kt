package ru.talnotec.guest.core.model.talnotec.api

/**
 * A dish review as sent.
 */
class ProductReviewData(
    val deviceId: String,
    val restaurantKey: Long,
    val productId: Long,
    val review: ProductReview
)
