/*
 * Shows one news item and reports the news id back on request.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.presentation.model.NewsItem

interface NewsView : View {
    fun showNews(newsItem: NewsItem)
    fun getNewsId(): Long
}
