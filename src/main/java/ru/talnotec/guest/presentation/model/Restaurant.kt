package ru.talnotec.guest.presentation.model

/**
 * The chosen restaurant as its screens show it. (0.0, 0.0) means no coordinates.
 */
data class Restaurant(
    val name: String = "",
    val phone: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val address: String = "",
    val description: String = ""
)
