/*
 * Room entity for a brand, keyed by the id it is given; nothing generates that id.
 */
package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserts that replace by id keep one row per brand.
 */
@Entity(tableName = "brandInfos")
data class BrandInfo(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long,
    @ColumnInfo(name = "name")
    var name: String = "",
    @ColumnInfo(name = "image")
    var image: String = "",
    @ColumnInfo(name = "restCount")
    var restCount: Int = 0 // число ресторанов бренда
)
