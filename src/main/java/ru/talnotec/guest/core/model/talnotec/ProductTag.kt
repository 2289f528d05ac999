/*
 * Models a product tag with a changeable activation flag and derives its Android colour int on
 * each read.
 */
package ru.talnotec.guest.core.model.talnotec

import android.graphics.Color

data class ProductTag(
    val id: Long,
    val imageUrl: String,
    val title: String,
    var isActivated: Boolean,
    val color: String
) {

    // Falls back to a colour chosen by the tag title when no colour is set
    val colorInt: Int
        get() {
            // A whitespace-only colour counts as unset; any other value Color.parseColor can't
            // read throws IllegalArgumentException.
            if (color.isNotBlank()) {
                return Color.parseColor(color)
            }

            // Titles are lowercased in the default locale; unlisted ones get the 'блюдо дня'
            // colour.
            return Color.parseColor(when (title.toLowerCase()) {
                "рыбное" -> "#1976D2"
                "вегетарианское" -> "#82DB0C"
                "мясное" -> "#B50000"
                "диетическое" -> "#03BE9C"
                "новинка" -> "#FFA000"
                "акция" -> "#F01616"
                "блюдо дня" -> "#990099"
                "от шефа" -> "#1976D2"
                "острое" -> "#F01616"
                "от шефповара" -> "#1976D2"
                else -> "#990099"
            })
        }
}
