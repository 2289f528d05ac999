package ru.talnotec.guest.core.model.talnotec.entity

/**
 * What the app shares: the session's share image, description and landing page.
 */
data class ShareParams(
    val imageUrl: String,
    val description: String,
    val landingUrl: String
)
