/*
 * Room row for a restaurant's social page; restaurantKey with type is the key, so one restaurant
 * has one row per type. productId, price and limit are outside the constructor and ignored by
 * Room, so a row read back has null, zero and 0, and equals and copy skip them.
 */
package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import java.math.BigDecimal

/**
 * A restaurant's page in a social network, one per network type.
 */
@Entity(
    tableName = "socialNetwork",
    primaryKeys = ["restaurantKey", "type"]
)
data class SocialNetwork(
    @ColumnInfo(name = "restaurantKey")
    var restaurantKey: Long,
    @ColumnInfo(name = "url")
    var url: String = "",
    @ColumnInfo(name = "icon")
    var icon: String = "",
    @ColumnInfo(name = "type")
    var type: String = ""
) {
    /**
     * Product offered for a post in the network, at price, at most limit of it; none when null.
     * Not columns.
     */
    @Ignore
    var productId: Long? = null

    @Ignore
    var price: BigDecimal = BigDecimal.ZERO

    @Ignore
    var limit: Int = 0
}
