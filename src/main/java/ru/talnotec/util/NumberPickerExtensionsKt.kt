package ru.talnotec.util

import android.widget.NumberPicker

fun NumberPicker.setItems(items: Collection<String>) {
    // Picker value i shows the i-th item in the collection's iteration order.
    minValue = 0
    maxValue = items.size - 1
    displayedValues = items.toTypedArray()
}
