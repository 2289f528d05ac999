/*
 * Shows a booking form where the user picks a date within the next 30 days and a quarter-hour
 * time, enters a phone number and sends the booking through the presenter. Picker results go only
 * to the presenter. The form fields are filled when the presenter calls showBooking. After a send,
 * showBookingSent swaps the form for a success view and notifies a parent Callback.
 */
package ru.talnotec.guest.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.databinding.FBookingBinding
import ru.talnotec.guest.presentation.BookingPresenter
import ru.talnotec.guest.presentation.model.Booking
import ru.talnotec.guest.presentation.view.BookingView
import ru.talnotec.guest.view.activity.FragmentContainerActivity
import ru.talnotec.guest.view.dialog.TimePicker
import ru.talnotec.util.currentTimeMillis
import ru.talnotec.util.getHour
import ru.talnotec.util.setLightStatusBar
import ru.talnotec.util.setOnSingleClickListener
import ru.talnotec.util.setStatusBarColor

class BookingFragment : PresenterFragment<BookingPresenter, BookingView>(), BookingView, DatePickerDialog.OnDateSetListener, TimePicker.Callback {

    @Inject
    override lateinit var presenter: BookingPresenter
    private lateinit var binding: FBookingBinding
    /**
     * Today plus the next 29 days; the first and last entries bound the date picker.
     */
    private lateinit var days: List<LocalDate>

    override val viewContract: BookingFragment = this

    /**
     * Configured once in onCreateView; each tap on the date field builds a fresh dialog from it.
     */
    private val datePickerBuilder = SpinnerDatePickerDialogBuilder()

    override fun showBookingSent() {
        binding.bookingFieldsGroup.visibility = View.GONE
        binding.bookingSuccessGroup.visibility = View.VISIBLE

        // Found on the parent fragment or activity; without one, the success view still appears.
        findCallback(Callback::class.java)?.run {
            onBookingSuccess()
        }
    }

    override fun onAttach(context: Context) {
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FBookingBinding.inflate(inflater, container, false)

        (activity as FragmentContainerActivity).setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        val startDate = LocalDate.now()
        days = List(30) { startDate.plusDays(it.toLong()) }

        // Months go in zero-based (monthValue - 1), e.g. March as 2; onDateSet adds the 1 back.
        datePickerBuilder
            .context(activity)
            .callback(this)
            .spinnerTheme(R.style.DatePickerSpinner)
            .defaultDate(days[0].year, days[0].monthValue - 1, days[0].dayOfMonth)
            .minDate(days[0].year, days[0].monthValue - 1, days[0].dayOfMonth)
            .maxDate(days[29].year, days[29].monthValue - 1, days[29].dayOfMonth)

        val hours = (0..23).toList().toIntArray()
        // Minute choices 0, 15, 30 and 45.
        val mins = (0..45 step 15).toList().toIntArray()

        // The preselected hour is one hour from now, e.g. 14:20 gives 15.
        val hour = (currentTimeMillis() + DateUtils.HOUR_IN_MILLIS).getHour(false)
        binding.dateInput.setOnSingleClickListener {
            datePickerBuilder.build().show()
        }
        binding.timeInput.setOnSingleClickListener {
            // Since hours is 0..23 the index equals the hour; 0 and -1 (not found) both pick the
            // first entry, e.g. 23:30 rolls over to 0.
            val selectedHour = hours.indexOf(hour)
            showDialog(TimePicker.newInstance("Время бронирования", hours, mins, if (selectedHour > 0) selectedHour else 0))
        }
        binding.sendOrderFab.setOnSingleClickListener {
            // Needs a booking already bound by showBooking; the phone number is copied in just
            // before sending.
            val booking = binding.booking!!
            booking.phoneNumber = binding.phoneInput.getPhoneString()
            presenter.sendBooking(booking)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setStatusBarColor(R.color.light_status_bar)
        setLightStatusBar(isLightTheme)
    }

    override fun showBooking(booking: Booking) {
        binding.apply {
            this.booking = booking
            // LocalTime.toString gives e.g. 15:00; the date uses the locale's medium format.
            timeInput.setText(booking.dateTime.toLocalTime().toString())
            dateInput.setText(booking.dateTime.toLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        presenter.setDate(year, month + 1, day)
    }

    override fun onTimeSet(dialog: TimePicker, hour: Int, minute: Int) {
        // The picker is dismissed here before the choice goes to the presenter.
        dialog.dismiss()
        presenter.setTime(hour, minute)
    }

    override fun onTimePickerCancel(dialog: TimePicker) {

    }

    /**
     * Implemented by the parent to learn that the booking was sent.
     */
    interface Callback {
        fun onBookingSuccess()
    }

    companion object {
        fun newInstance(): BookingFragment {
            return BookingFragment()
        }
    }
}
