/*
 * Declares one call that shows a list of news items.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.presentation.model.NewsItem

interface NewsListView : View {
    fun showNewsList(news: List<NewsItem>)
}
