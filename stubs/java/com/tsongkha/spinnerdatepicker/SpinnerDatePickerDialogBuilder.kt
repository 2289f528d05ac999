/*
 * Stand-in for com.tsongkha:spinnerdatepicker, which is not served here: a small working
 * replacement with only what the app calls, under the library's public names. Months count from 0.
 */
package com.tsongkha.spinnerdatepicker

import android.content.Context
import java.util.GregorianCalendar

class SpinnerDatePickerDialogBuilder {
    private var context: Context? = null
    private var callback: DatePickerDialog.OnDateSetListener? = null
    private var theme = 0
    private var defaultDate = GregorianCalendar()
    private var minDate = GregorianCalendar(1900, 0, 1)
    private var maxDate = GregorianCalendar(2100, 11, 31)

    fun context(context: Context?) = apply { this.context = context }

    fun callback(callback: DatePickerDialog.OnDateSetListener?) = apply { this.callback = callback }

    fun spinnerTheme(theme: Int) = apply { this.theme = theme }

    fun defaultDate(year: Int, monthOfYear: Int, dayOfMonth: Int) = apply { defaultDate = GregorianCalendar(year, monthOfYear, dayOfMonth) }

    fun minDate(year: Int, monthOfYear: Int, dayOfMonth: Int) = apply { minDate = GregorianCalendar(year, monthOfYear, dayOfMonth) }

    fun maxDate(year: Int, monthOfYear: Int, dayOfMonth: Int) = apply { maxDate = GregorianCalendar(year, monthOfYear, dayOfMonth) }

    fun build() = DatePickerDialog(context!!, theme, callback, defaultDate, minDate, maxDate)
}
