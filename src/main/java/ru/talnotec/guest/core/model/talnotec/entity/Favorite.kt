package ru.talnotec.guest.core.model.talnotec.entity

/**
 * A product the guest marked as favourite.
 */
data class Favorite(
    val productId: Long
)
