package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * One line of an order. Its options are kept in itemSpecificities under the line id.
 */
@Entity(tableName = "orderItems")
data class OrderItem(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String,
    @ColumnInfo(name = "orderId")
    var orderId: String = "",
    @ColumnInfo(name = "productId")
    var productId: Long = 0,
    @ColumnInfo(name = "guestCode")
    var guestCode: String = "",
    @ColumnInfo(name = "date")
    var date: Long = 0, // в секундах
    @ColumnInfo(name = "creationTime")
    var creationTime: Long = 0, // в секундах
    @ColumnInfo(name = "price")
    var price: BigDecimal = BigDecimal.ZERO,
    @ColumnInfo(name = "count")
    var count: BigDecimal = BigDecimal.ZERO,
    @ColumnInfo(name = "total")
    var total: BigDecimal = BigDecimal.ZERO, // с учетом характеристик
    @ColumnInfo(name = "status")
    var status: OrderItemStatus = OrderItemStatus.VIRTUAL,
    @ColumnInfo(name = "comment")
    var comment: String = "",
    @ColumnInfo(name = "reason")
    var reason: String = "",
    @ColumnInfo(name = "isActive")
    var isActive: Boolean = true
) {
    /**
     * The line's options as the product list shows them; not a column.
     */
    @Ignore
    var specifications: List<ItemSpecificity> = emptyList()
}
