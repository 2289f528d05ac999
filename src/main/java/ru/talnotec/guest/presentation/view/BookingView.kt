package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.presentation.model.Booking

/**
 * showLoading and showBooking are separate calls, so loading is not shown with a booking.
 */
interface BookingView : View {

    fun showBooking(booking: Booking)

    fun showLoading()
}
