package ru.talnotec.guest.core.model.talnotec.api

/**
 * A table booking. time is the local date and time in ISO form ("2024-05-01T19:30"), as
 * LocalDateTime.toString() writes it; the comment carries the guest's phone.
 */
class BookingData(
    val deviceId: String,
    val restaurantKey: Long,
    val time: String,
    val guestsCount: Int,
    val comment: String
)
