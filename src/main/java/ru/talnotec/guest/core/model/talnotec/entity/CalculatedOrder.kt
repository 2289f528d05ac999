package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * Keyed only by orderId, so one result per draft is stored; draftVersion records which draft
 * version it was computed for.
 */
@Entity(
    tableName = "calculatedOrders"
)
data class CalculatedOrder(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "orderId")
    var orderId: String = "", // ID черновика
    @ColumnInfo(name = "draftVersion")
    var draftVersion: Long = 0, // версия черновика при пересчете
    @ColumnInfo(name = "sum")
    var sum: BigDecimal = BigDecimal.ZERO, // сумма с учетом скидок и округления
    @ColumnInfo(name = "discount")
    var discount: BigDecimal = BigDecimal.ZERO, // сумма скидки
    @ColumnInfo(name = "maxBonusSum")
    var maxBonusSum: BigDecimal = BigDecimal.ZERO  // максимальная сумма бонусов, которым можно оплатить заказ
)
