package ru.talnotec.guest.core.model.talnotec.api

/**
 * The guest's review of a dish.
 */
class ProductReview(
    val rating: Int = 0,
    val comment: String = ""
)
