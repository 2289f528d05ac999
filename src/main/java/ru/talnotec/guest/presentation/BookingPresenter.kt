/*
 * Keeps one mutable Booking that starts at the next full hour. The Booking is pushed to the view
 * on every attach and after each date or time change, so the form always redraws from the
 * presenter's state. Sending uses the Booking that the view passes in, not the held one. The
 * result is reported through progress, then showBookingSent or handleError.
 */
package ru.talnotec.guest.presentation

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

import ru.talnotec.guest.R
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.presentation.model.Booking
import ru.talnotec.guest.presentation.view.BookingView
import ru.talnotec.util.addTo

/**
 * Presenter of the table booking (BookingFragment): holds the booking that the form edits.
 */
class BookingPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val restInteractor: RestaurantsInteractor
) : BasePresenter<BookingView>(context, dispatcher) {

    /** Today's defaults: one guest, the next full hour. */
    private val booking = Booking(dateTime = LocalDateTime.now().plusHours(1).truncatedTo(ChronoUnit.HOURS))

    override fun onBindView(view: BookingView) {
        view.showBooking(booking)
    }

    /**
     * [month] counts from 1. The time of day stays as it was.
     */
    fun setDate(year: Int, month: Int, day: Int) {
        // LocalDate.of validates the parts: a day of 30 with a month of 2 throws a
        // DateTimeException, and the held booking is then left unchanged.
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
     * Sends the filled-in booking to the restaurant, the phone as its comment; once accepted the
     * view shows its success (showBookingSent), a refusal is shown as an error.
     */
    fun sendBooking(booking: Booking) {
        showProgress(getString(R.string.title_booking))
        // A persons count that is not a number, such as an empty field, is sent as 0. The phone
        // number is passed as the third argument. doFinally hides the progress after both success
        // and error.
        restInteractor.bookTable(booking.dateTime, booking.personsCount.toIntOrNull() ?: 0, booking.phoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideProgress() }
            .subscribe({ activeView?.showBookingSent() }, ::handleError)
            .addTo(disposables)
    }
}
