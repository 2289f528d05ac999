/*
 * Room row for one news item. id and restaurantKey are stored under the columns newsId and
 * restKey, which queries must name; together they form the key, so one news id under two
 * restaurant keys makes two rows. A new News starts with date 0, active and not shown.
 */
package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A restaurant's news. The same news id may appear once per restaurant.
 */
@Entity(
    tableName = "news",
    primaryKeys = ["newsId", "restKey"]
)
data class News(
    @ColumnInfo(name = "newsId")
    var id: Long,
    @ColumnInfo(name = "restKey")
    var restaurantKey: Long,
    @ColumnInfo(name = "title")
    var title: String = "",
    @ColumnInfo(name = "description")
    var description: String = "",
    @ColumnInfo(name = "url")
    var url: String = "",
    @ColumnInfo(name = "imageUrl")
    var imageUrl: String = "",
    @ColumnInfo(name = "previewUrl")
    var previewUrl: String = "",
    @ColumnInfo(name = "date")
    var date: Long = 0,
    @ColumnInfo(name = "isActive")
    var isActive: Boolean = true,
    @ColumnInfo(name = "videoUrl")
    var videoUrl: String = "",
    @ColumnInfo(name = "shown")
    var shown: Boolean = false // новость уже показана
)
