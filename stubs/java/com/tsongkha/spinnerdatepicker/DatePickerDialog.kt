/*
 * Stand-in for com.tsongkha.spinnerdatepicker.DatePickerDialog (not served here): an AlertDialog
 * with the day, month and year spinners; OK reports the date shown to the listener.
 */
package com.tsongkha.spinnerdatepicker

import android.app.AlertDialog
import android.content.Context
import android.view.ContextThemeWrapper
import java.util.Calendar

class DatePickerDialog(
    context: Context, theme: Int, callback: OnDateSetListener?, date: Calendar, minDate: Calendar, maxDate: Calendar
) : AlertDialog(context) {

    interface OnDateSetListener {
        fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    val datePicker = DatePicker(if (theme != 0) ContextThemeWrapper(context, theme) else context, minDate, maxDate)

    init {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        setView(datePicker)
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            callback?.onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
    }
}
