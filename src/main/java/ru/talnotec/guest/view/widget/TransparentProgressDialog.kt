package ru.talnotec.guest.view.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * A spinner on a transparent window. It cannot be cancelled by the user; callers close it with
 * cancel().
 */
class TransparentProgressDialog(context: Context) : Dialog(context) {

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setContentView(ProgressBar(context))
    }
}
