/*
 * Receives the news item of a clicked promo page from PromoAdapter.
 */
package ru.talnotec.guest.view.behavior

import ru.talnotec.guest.presentation.model.NewsItem

/**
 * What a promo row (PromoAdapter) calls when it is clicked.
 */
interface NewsCallback {
    fun onPromoClick(item: NewsItem)
}
