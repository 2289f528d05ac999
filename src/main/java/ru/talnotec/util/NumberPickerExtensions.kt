/*
 * Replaces a NumberPicker's labels with the given strings, one picker value per item counting from
 * 0.
 */
package ru.talnotec.util

import android.widget.NumberPicker

fun NumberPicker.setItems(items: Collection<String>) {
    // Picker value i shows the i-th item in the collection's iteration order. The old items go
    // first, so a longer list is never shown through a shorter one.
    displayedValues = null
    minValue = 0
    maxValue = items.size - 1
    displayedValues = items.toTypedArray()
}
