/*
 * Throttles clicks by storing when it last let one through and asking invokeOnDoubleTap whether
 * the timeout has passed since then.
 */
package ru.talnotec.view.behavior

import android.view.View
import ru.talnotec.util.invokeOnDoubleTap

/**
 * Passes a click to [listener] and ignores any further click within the double tap timeout, so
 * a quick second tap does not run the action twice.
 */
class SingleClickListener(private val listener: (View) -> Unit) : View.OnClickListener {

    /**
     * Starts at 0, so the first click always runs. It changes only when a click runs, so ignored
     * taps do not extend the wait.
     */
    private var lastClickMillis = 0L

    override fun onClick(v: View) {
        lastClickMillis = invokeOnDoubleTap(lastClickMillis) { listener(v) }
    }
}
