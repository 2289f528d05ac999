package ru.talnotec.guest.core.model.talnotec.entity

/**
 * The guest's id on the guest server.
 */
data class GuestId(
    val id: String
)
