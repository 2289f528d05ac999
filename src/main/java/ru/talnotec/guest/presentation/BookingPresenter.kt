package ru.talnotec.guest.presentation

import android.content.Context

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.presentation.model.Booking
import ru.talnotec.guest.presentation.view.BookingView

/**
 * Presenter of the table booking (BookingFragment): holds the booking that the form edits.
 */
class BookingPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restInteractor: RestaurantsInteractor
) : BasePresenter<BookingView>(context, dispatcher) {

    private val booking = Booking()

    override fun attachView(view: BookingView) {
        super.attachView(view)
        view.showBooking(booking)
    }

    /**
     * [month] counts from 1. The time of day stays as it was.
     */
    fun setDate(year: Int, month: Int, day: Int) {
        booking.dateTime =
            LocalDateTime.of(LocalDate.of(year, month, day), booking.dateTime.toLocalTime())
        activeView?.showBooking(booking)
    }

    /**
     * The date stays as it was; seconds are dropped.
     */
    fun setTime(hour: Int, minute: Int) {
        booking.dateTime = booking.dateTime
            .withHour(hour)
            .withMinute(minute)
            .withSecond(0)
            .withNano(0)
        activeView?.showBooking(booking)
    }

    /**
     * The filled-in booking is to be sent to the restaurant; sending comes with the booking
     * screen's job.
     */
    fun sendBooking(booking: Booking) {
    }
}
