/*
 * Stand-in for com.tsongkha.spinnerdatepicker.DatePicker (not served here): day, month and year
 * spinners (NumberPickers) that keep the date between the minimum and the maximum.
 */
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar
import java.util.GregorianCalendar

class DatePicker(context: Context, private val minDate: Calendar, private val maxDate: Calendar) : LinearLayout(context) {

    private val date = GregorianCalendar()
    private val daySpinner = NumberPicker(context)
    /**
     * Months show as two-digit numbers 01 to 12 in this stub, whereas the library, like Android's
     * spinner date picker, shows the locale's short month names unless those are numeric.
     */
    private val monthSpinner = NumberPicker(context).apply { setFormatter { "%02d".format(it + 1) } }
    private val yearSpinner = NumberPicker(context)

    val year get() = date.get(Calendar.YEAR)
    val month get() = date.get(Calendar.MONTH)
    val dayOfMonth get() = date.get(Calendar.DAY_OF_MONTH)

    init {
        for (spinner in listOf(daySpinner, monthSpinner, yearSpinner)) {
            addView(spinner)
            spinner.setOnValueChangedListener { _, _, _ -> updateDate(yearSpinner.value, monthSpinner.value, daySpinner.value) }
        }
    }

    /** Shows the date given, moved into the allowed range; a day past the month's end is its last. */
    fun updateDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        date.clear()
        date.set(year, monthOfYear, 1)
        date.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, date.getActualMaximum(Calendar.DAY_OF_MONTH)))
        if (date.before(minDate)) date.timeInMillis = minDate.timeInMillis
        if (date.after(maxDate)) date.timeInMillis = maxDate.timeInMillis
        val atMinYear = this.year == minDate.get(Calendar.YEAR)
        val atMaxYear = this.year == maxDate.get(Calendar.YEAR)
        val atMinMonth = atMinYear && month == minDate.get(Calendar.MONTH)
        val atMaxMonth = atMaxYear && month == maxDate.get(Calendar.MONTH)
        yearSpinner.set(minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR), this.year)
        monthSpinner.set(if (atMinYear) minDate.get(Calendar.MONTH) else 0, if (atMaxYear) maxDate.get(Calendar.MONTH) else 11, month)
        daySpinner.set(
            if (atMinMonth) minDate.get(Calendar.DAY_OF_MONTH) else 1,
            if (atMaxMonth) maxDate.get(Calendar.DAY_OF_MONTH) else date.getActualMaximum(Calendar.DAY_OF_MONTH),
            this.dayOfMonth
        )
    }

    private fun NumberPicker.set(min: Int, max: Int, value: Int) {
        minValue = min
        maxValue = max
        this.value = value
    }
}
