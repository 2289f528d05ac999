/*
 * View helpers for click throttling, visibility and grayscale. invokeOnDoubleTap holds the
 * throttling rule that SingleClickListener, and so setOnSingleClickListener, relies on: a call
 * runs only after the double tap timeout has fully passed since the last run.
 */
package ru.talnotec.util

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import ru.talnotec.view.behavior.SingleClickListener

/**
 * Wraps l in SingleClickListener and replaces any click listener set earlier.
 */
fun View.setOnSingleClickListener(l: (View) -> Unit) =
        setOnClickListener(SingleClickListener(l))

fun View.setVisible(visible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Invokes [function] if the double tap timeout has passed since [lastTapMillis].
 * @return the time of the invocation, or [lastTapMillis] if [function] was not invoked
 */
inline fun invokeOnDoubleTap(lastTapMillis: Long, function: () -> Unit) =
        if ((lastTapMillis + ViewConfiguration.getDoubleTapTimeout()).isBeforeNow()) {
            // With a 300 ms timeout and a last run at 1000, a tap at 1300 returns 1000 without
            // running, because the check is strict. A tap at 1400 runs and returns the new time.
            function.invoke()
            // The time is read after function runs, so its running time counts toward the next
            // timeout.
            currentTimeMillis()
        }
        else
            lastTapMillis

fun ImageView.grayscale(enable: Boolean) {
    // Cleared first so that passing false removes an earlier grayscale filter.
    clearColorFilter()
    if (enable) {
        ColorMatrix().apply {
            // Saturation 0 maps every color to its gray value.
            setSaturation(0f)
            // The apply block's this is the ColorMatrix, so colorFilter here is the ImageView's
            // property, and setting it applies the gray matrix.
            colorFilter = ColorMatrixColorFilter(this)
        }
    }
}
