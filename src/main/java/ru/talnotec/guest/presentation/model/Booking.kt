/*
 * Holds a booking's person count as text, phone number and date-time, defaulting to now.
 */
package ru.talnotec.guest.presentation.model

import org.threeten.bp.LocalDateTime

data class Booking(var personsCount: String = "1",
                   var phoneNumber: String = "",
                   var dateTime: LocalDateTime = LocalDateTime.now())
