/*
 * Maps a stored News into the list model field by field; toNewsItem keeps the id, the texts, the
 * links and the date unchanged.
 */
package ru.talnotec.guest.presentation.model

import ru.talnotec.guest.core.model.talnotec.entity.News

/**
 * A restaurant's news as the lists show it; date is the news time in milliseconds, as stored.
 */
data class NewsItem(
    val id: Long = 0,
    val title: String = "",
    val description: String = "",
    val url: String = "",
    val imageUrl: String = "",
    val date: Long = 0
)

fun News.toNewsItem() = NewsItem(id, title, description, url, imageUrl, date)
