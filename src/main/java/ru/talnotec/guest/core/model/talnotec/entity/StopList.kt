package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * Stock limit of a product: a product in the stop list can be ordered up to min.
 */
@Entity(tableName = "stopList")
data class StopList(
    @PrimaryKey
    @ColumnInfo(name = "productId")
    var productId: Long,
    @ColumnInfo(name = "min")
    var min: BigDecimal = BigDecimal.ZERO,
    @ColumnInfo(name = "rest")
    var rest: BigDecimal = BigDecimal.ZERO, // остаток товара
    @ColumnInfo(name = "isActive")
    var isActive: Boolean = true
)
