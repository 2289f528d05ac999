/*
 * An edit text that opens the phone keypad and returns the entered number reduced to its digits.
 */
package ru.talnotec.guest.view.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Text field for a phone number. The text may hold any separators; getPhoneString gives the digits.
 */
class TextInputPhone @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    init {
        // Set in init, after the superclass constructor has applied the XML attributes, so this
        // replaces any inputType given in layout XML.
        inputType = InputType.TYPE_CLASS_PHONE
    }

    /**
     * Only the digits entered, e.g. "+7 (900) 123-45-67" gives "79001234567"; an empty field gives "".
     */
    fun getPhoneString(): String = text.toString().filter { it.isDigit() }
}
