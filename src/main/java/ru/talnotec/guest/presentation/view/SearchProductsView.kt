/*
 * Adds search hint, loading and error states to BaseProductsView and View.
 */
package ru.talnotec.guest.presentation.view

interface SearchProductsView : View, BaseProductsView {
    fun showSearchHint()
    fun showSearchLoading()
    fun showSearchError()
}
