/*
 * Builds a dialog with two NumberPickers whose labels are two-digit hours and minutes. Each
 * picker's value is an index into its array, and OK turns both indices back into real values
 * before it calls the Callback.
 */
package ru.talnotec.guest.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import ru.talnotec.guest.databinding.DTimePickerBinding
import ru.talnotec.util.setItems

/**
 * Hour and minute spinners over the values given (d_time_picker); OK hands the chosen pair to the
 * Callback of the parent, Cancel tells it of the cancel.
 */
class TimePicker : BaseDialogFragment() {

    interface Callback {
        fun onTimeSet(dialog: TimePicker, hour: Int, minute: Int)

        fun onTimePickerCancel(dialog: TimePicker)
    }

    companion object {
        /**
         * [selected] is the position in [hours] shown first.
         */
        fun newInstance(title: String, hours: IntArray, minutes: IntArray, selected: Int) = TimePicker().apply {
            arguments?.apply {
                putString("title", title)
                putIntArray("hours", hours)
                putIntArray("minutes", minutes)
                putInt("selected", selected)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val hours = args.getIntArray("hours")!!
        val minutes = args.getIntArray("minutes")!!
        val binding = DTimePickerBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        // %02d pads each value to two digits, so 7 shows as "07". The labels replace the picker's
        // numbers, while its value stays the index.
        binding.hoursPicker.setItems(hours.map { "%02d".format(it) })
        // selected is an index, not an hour: with hours [10, 11, 12] and selected 1 the picker
        // starts on "11". The minutes picker is not positioned, so it starts on its first item.
        binding.hoursPicker.value = args.getInt("selected")
        binding.minutesPicker.setItems(minutes.map { "%02d".format(it) })
        // The Callback is looked up only when a button is pressed; when findCallback returns null,
        // the button just closes the dialog. OK reads both pickers at that moment, so hour index 2
        // of [10, 11, 12] passes 12.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                findCallback(Callback::class.java)
                    ?.onTimeSet(this, hours[binding.hoursPicker.value], minutes[binding.minutesPicker.value])
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                findCallback(Callback::class.java)?.onTimePickerCancel(this)
            }
            .create()
    }
}
