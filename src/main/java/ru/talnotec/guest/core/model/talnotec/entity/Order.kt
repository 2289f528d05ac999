/*
 * Room row for a guest's order. status and deliveryStatus each have an index, so lookups by either
 * avoid a full scan, and both enums are stored as ints through Converters.
 */
package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * An order of the guest. OrderDao_Impl builds it from the nine constructor arguments and sets
 * isPrepaid and uniqueTableId afterwards.
 */
@Entity(
    tableName = "orders",
    indices = [Index("status"), Index("deliveryStatus")]
)
data class Order(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String,
    @ColumnInfo(name = "code")
    var code: String = "0", // "0" - заказ без кода
    @ColumnInfo(name = "visualCode")
    var visualCode: String = "",
    @ColumnInfo(name = "status")
    var status: OrderStatus = OrderStatus.NEW,
    @ColumnInfo(name = "comment")
    var comment: String = "",
    @ColumnInfo(name = "date")
    var date: Long = 0, // время создания, в секундах
    @ColumnInfo(name = "restaurantKey")
    var restaurantKey: String = "",
    @ColumnInfo(name = "deliveryStatus")
    var deliveryStatus: DeliveryStatus = DeliveryStatus.IN_RESTAURANT,
    @ColumnInfo(name = "draftVersion")
    var draftVersion: Long = 0 // версия черновика доставки
) {
    /**
     * A body property rather than a constructor one, so equals, hashCode, toString and copy skip
     * it; a copy() starts again at false.
     */
    @ColumnInfo(name = "isPrepaid")
    var isPrepaid: Boolean = false

    /**
     * Likewise outside the constructor: copy() resets it to 0, and two orders that differ only
     * here compare equal.
     */
    @ColumnInfo(name = "uniqueTableId")
    var uniqueTableId: Long = 0 // 0 - заказ без стола

    /**
     * False for an order made in memory and not yet written; not a column.
     */
    @Ignore
    var isStored: Boolean = true
}
