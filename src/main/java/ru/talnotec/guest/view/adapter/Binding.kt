/*
 * Data binding adapters that map attribute values onto text, visibility, key listeners and
 * formatted amounts of views.
 */
package ru.talnotec.guest.view.adapter

import android.text.method.KeyListener
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import java.math.BigDecimal
import ru.talnotec.util.setVisible

/**
 * The app's binding adapters, called by the binding classes as BindingKt.bindText(view, ...).
 */

/** Shows [text]; null shows nothing. */
@BindingAdapter("bindText")
fun bindText(view: TextView, text: String?) {
    view.text = text ?: ""
}

/** VISIBLE or GONE. */
@BindingAdapter("visible")
fun bindVisible(view: View, visible: Boolean) = view.setVisible(visible)

/** A null listener makes the field read-only: it is filled by a picker, not typed into. */
@BindingAdapter("keyListener")
fun bindKeyListener(view: TextView, keyListener: KeyListener?) {
    view.keyListener = keyListener
}

/**
 * An amount with its currency, e.g. 150.50 and "₽" give "150.5 ₽", between [prefix] and [suffix]
 * when given. A null amount shows nothing.
 */
@BindingAdapter(value = ["amount", "prefix", "suffix", "currency"], requireAll = false)
fun bindAmount(view: TextView, amount: BigDecimal?, prefix: String?, suffix: String?, currency: String?) {
    // With requireAll false, an unset attribute arrives as null and listOfNotNull drops it. Empty
    // strings are filtered out as well, so no double spaces appear. toPlainString keeps whole
    // numbers readable: 100.00 strips to 1E+2 but prints as 100, so prefix from, amount 100.00 and
    // currency ₽ give from 100 ₽.
    view.text = if (amount == null) "" else
        listOfNotNull(prefix, amount.stripTrailingZeros().toPlainString(), currency, suffix)
            .filter { it.isNotEmpty() }.joinToString(" ")
}
