package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A menu tag as stored; ProductTagMapper turns the active ones into model.ProductTag.
 */
@Entity(tableName = "tags")
data class ProductTag(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long,
    @ColumnInfo(name = "name")
    var name: String = "",
    @ColumnInfo(name = "isActive")
    var isActive: Boolean = true,
    @ColumnInfo(name = "icon")
    var icon: String = "",
    @ColumnInfo(name = "color")
    var color: String = "" // пустой - цвет по названию
)
