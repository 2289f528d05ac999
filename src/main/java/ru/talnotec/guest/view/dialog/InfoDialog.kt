/*
 * Builds an AlertDialog from values kept in the arguments bundle, so the title, message and
 * buttons survive recreation. The factories store the request code, the texts with their resource
 * ids, and parallel button arrays. onCreateDialog resolves each text, adds one button per entry in
 * the id array and routes every click through a single listener. Clicks and cancellation look up
 * Callback on the parent at the moment they happen, so a recreated host still receives them, and
 * the stored request code tells several dialogs apart.
 */
package ru.talnotec.guest.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A message with up to three buttons (BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL). The
 * button clicked and a dismissal are reported to Callback with the caller's code.
 */
class InfoDialog : BaseDialogFragment() {

    interface Callback {
        fun onDialogButtonClicked(dialog: InfoDialog, requestCode: Int, which: Int)

        fun onDialogDismissed(dialog: InfoDialog, requestCode: Int)
    }

    companion object {
        /**
         * Each text key pairs with a resource-id key, and text() reads them as one value.
         */
        private const val ARG_CODE = "code"
        private const val ARG_TITLE = "title"
        private const val ARG_TITLE_ID = "titleId"
        private const val ARG_MESSAGE = "message"
        private const val ARG_MESSAGE_ID = "messageId"
        private const val ARG_BUTTON_IDS = "buttonIds"
        private const val ARG_BUTTON_TITLES = "buttonTitles"
        private const val ARG_BUTTON_TITLE_IDS = "buttonTitleIds"

        /**
         * A text title and message; the button titles are string resources.
         */
        fun newInstance(code: Int, title: String?, message: String?, buttonIds: IntArray, buttonTitles: IntArray) =
            create(code, title, 0, null, 0, buttonIds, null, buttonTitles).apply {
                // Written after create, which stored messageId 0, so this text is what text()
                // finds for the message.
                arguments?.putString(ARG_MESSAGE, message)
            }

        /**
         * A text wins over its resource id (0 for none); a custom view is not kept when the
         * dialog is recreated.
         */
        fun create(
            code: Int, title: String?, @StringRes titleId: Int, view: View?, @StringRes messageId: Int,
            buttonIds: IntArray, buttonTitles: Array<String>?, buttonTitleIds: IntArray?
        ) = InfoDialog().apply {
            customView = view
            arguments?.apply {
                putInt(ARG_CODE, code)
                putString(ARG_TITLE, title)
                putInt(ARG_TITLE_ID, titleId)
                putInt(ARG_MESSAGE_ID, messageId)
                putIntArray(ARG_BUTTON_IDS, buttonIds)
                putStringArray(ARG_BUTTON_TITLES, buttonTitles)
                putIntArray(ARG_BUTTON_TITLE_IDS, buttonTitleIds)
            }
        }
    }

    private var customView: View? = null

    /**
     * Read from the arguments on every access, so it stays valid after recreation.
     */
    private val code: Int
        get() = requireArguments().getInt(ARG_CODE)

    private fun text(key: String, idKey: String): String? =
        requireArguments().getString(key) ?: requireArguments().getInt(idKey).takeIf { it != 0 }?.let(::getString)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(text(ARG_TITLE, ARG_TITLE_ID))
            .setMessage(text(ARG_MESSAGE, ARG_MESSAGE_ID))
            .setView(customView)
        // One listener serves every button. which is the DialogInterface button constant and is
        // passed on unchanged.
        val listener = DialogInterface.OnClickListener { _, which ->
            findCallback(Callback::class.java)?.onDialogButtonClicked(this, code, which)
        }
        args.getIntArray(ARG_BUTTON_IDS)?.forEachIndexed { index, which ->
            val title = args.getStringArray(ARG_BUTTON_TITLES)?.getOrNull(index)
                ?: args.getIntArray(ARG_BUTTON_TITLE_IDS)?.getOrNull(index)?.let(::getString)
            // Ids other than the three button constants add nothing. A repeated constant replaces
            // the earlier button of that kind.
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> builder.setPositiveButton(title, listener)
                DialogInterface.BUTTON_NEGATIVE -> builder.setNegativeButton(title, listener)
                DialogInterface.BUTTON_NEUTRAL -> builder.setNeutralButton(title, listener)
            }
        }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs for Back or a touch outside, but not when a button click closes the
        // dialog. A click is therefore reported only through onDialogButtonClicked.
        findCallback(Callback::class.java)?.onDialogDismissed(this, code)
    }
}
