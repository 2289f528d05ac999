package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * A menu product or a menu group (isGroup). A product with a price range (priceFrom, priceTo) is
 * the delivery charge for an order whose sum lies in that range; a zero priceTo leaves the range
 * open.
 */
@Entity(tableName = "menu")
data class Product(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long,
    @ColumnInfo(name = "name")
    var name: String = "",
    @ColumnInfo(name = "imageUrl")
    var imageUrl: String = "",
    @ColumnInfo(name = "price")
    var price: BigDecimal = BigDecimal.ZERO,
    @ColumnInfo(name = "priceFrom")
    var priceFrom: BigDecimal = BigDecimal.ZERO,
    @ColumnInfo(name = "priceTo")
    var priceTo: BigDecimal = BigDecimal.ZERO,
    @ColumnInfo(name = "multiplicity")
    var multiplicity: BigDecimal = BigDecimal.ONE, // шаг количества
    @ColumnInfo(name = "gravityMin")
    var gravityMin: Int = 0,
    @ColumnInfo(name = "gravityMax")
    var gravityMax: Int = 0,
    @ColumnInfo(name = "rating")
    var rating: String = "",
    @ColumnInfo(name = "isGroup")
    var isGroup: Boolean = false,
    @ColumnInfo(name = "isActive")
    var isActive: Boolean = true,
    @ColumnInfo(name = "groupId")
    var groupId: Long = 0, // группа меню, в которой стоит позиция; 0 - верхний уровень
    @ColumnInfo(name = "specificityGroups")
    var specificityGroups: List<Long> = emptyList() // группы опций блюда
)
