/*
 * Row model for data binding: name and count are observable fields that the list updates in place.
 * The two availability flags start as increase allowed and decrease blocked whatever the initial
 * count, so the list must set them when the count changes.
 */
package ru.talnotec.guest.presentation.model

import androidx.databinding.ObservableField

/**
 * A row of the options list: a group (isGroup) or an option of the group parentId. The list edits
 * name and count in place, and marks whether the count may still go up or down.
 *
 * price is what one unit adds to the list's total, which the product's gravity range bounds. A
 * radio option is one of a group where one may be chosen; a multiple option may be counted more
 * than once.
 */
class SpecificityObservable(
    val id: Long,
    val name: ObservableField<String>,
    val isGroup: Boolean,
    val isRadio: Boolean,
    val isMultiple: Boolean,
    val parentId: Long,
    val price: Int,
    val count: ObservableField<Int>,
    val currency: String = ""
) {
    val isIncreaseAvailable = ObservableField(true)
    val isDecreaseAvailable = ObservableField(false)
}
