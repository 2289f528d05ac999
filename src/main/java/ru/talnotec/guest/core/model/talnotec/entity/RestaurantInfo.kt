/*
 * Room row for one restaurant in the list. Because the key joins restaurantKey with host, one key
 * on two hosts makes two rows, while the id column is plain data outside the key. imageUrl is kept
 * in the column named image, the one property whose column name differs, and newsIds goes through
 * Converters as comma-separated text.
 */
package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A restaurant in the list of restaurants, keyed by its key and the server (host) it lives on.
 */
@Entity(
    tableName = "restaurantInfos",
    primaryKeys = ["restaurantKey", "host"]
)
data class RestaurantInfo(
    @ColumnInfo(name = "restaurantKey")
    var restaurantKey: Long,
    @ColumnInfo(name = "name")
    var name: String = "",
    @ColumnInfo(name = "latitude")
    var latitude: String = "",
    @ColumnInfo(name = "longitude")
    var longitude: String = "",
    @ColumnInfo(name = "image")
    var imageUrl: String = "",
    @ColumnInfo(name = "address")
    var address: String = "",
    @ColumnInfo(name = "phone")
    var phone: String = "",
    @ColumnInfo(name = "host")
    var host: String = "",
    @ColumnInfo(name = "socketHost")
    var socketHost: String = "",
    @ColumnInfo(name = "socketPort")
    var socketPort: Int = 0,
    @ColumnInfo(name = "id")
    var id: Long = 0,
    @ColumnInfo(name = "brandId")
    var brandId: Long = 0,
    @ColumnInfo(name = "newsIds")
    var newsIds: List<Int> = emptyList(), // идентификаторы новостей ресторана
    @ColumnInfo(name = "bonuses")
    var bonuses: Int = 0,
    @ColumnInfo(name = "clientId")
    var clientId: Int = 0
)
