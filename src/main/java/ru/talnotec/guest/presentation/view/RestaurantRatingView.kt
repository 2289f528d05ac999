/*
 * Declares a single call confirming a submitted restaurant rating.
 */
package ru.talnotec.guest.presentation.view

interface RestaurantRatingView : View {
    fun showRatingSubmitted()
}
