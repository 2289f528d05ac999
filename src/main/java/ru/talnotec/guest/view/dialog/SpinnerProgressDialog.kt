/*
 * Shows a message above an indeterminate spinner in a dialog fragment. newInstance stores the
 * message in the fragment arguments, so it is kept when the fragment is recreated, and
 * onCreateDialog reads it back.
 */
package ru.talnotec.guest.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * A spinner with a text, shown while a presenter works.
 */
class SpinnerProgressDialog : AppCompatDialogFragment() {

    companion object {
        private const val ARG_MESSAGE = "message"

        fun newInstance(message: String, cancelable: Boolean) = SpinnerProgressDialog().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
            // With false, the back button and outside taps cannot close the dialog;
            // PresenterFragment passes false for its progress spinner.
            isCancelable = cancelable
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(ARG_MESSAGE))
            .setView(ProgressBar(requireContext()))
            .create()
}
