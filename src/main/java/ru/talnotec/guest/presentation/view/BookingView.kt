package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.presentation.model.Booking

/**
 * showBooking fills the form; showBookingSent replaces it once the booking is accepted.
 */
interface BookingView : View {

    fun showBooking(booking: Booking)

    fun showBookingSent()
}
