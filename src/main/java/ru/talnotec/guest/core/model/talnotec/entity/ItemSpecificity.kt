/*
 * Room row tying one option to one order line: itemId with specificId is the key, so a line holds
 * each option in one row at most, and value returns price unchanged, so both name the same amount.
 */
package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.math.BigDecimal

/**
 * An option chosen for an order line, keyed by the line and the option.
 */
@Entity(
    tableName = "itemSpecificities",
    primaryKeys = ["itemId", "specificId"]
)
data class ItemSpecificity(
    @ColumnInfo(name = "itemId")
    var itemId: String,
    @ColumnInfo(name = "specificId")
    var specificId: Long,
    @ColumnInfo(name = "count")
    var count: Int = 0,
    @ColumnInfo(name = "sort")
    var sort: Int = 0,
    @ColumnInfo(name = "price")
    var price: BigDecimal = BigDecimal.ZERO,
    @ColumnInfo(name = "active")
    var active: Boolean = true
) {
    /**
     * Price of one unit of the option, as the line total adds it.
     */
    val value: BigDecimal
        get() = price
}
