package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * A dish option (or a group of options, when isGroup is set).
 */
@Entity(tableName = "specificities")
data class Specificity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long,
    @ColumnInfo(name = "name")
    var name: String = "",
    @ColumnInfo(name = "code")
    var code: String = "",
    @ColumnInfo(name = "groupId")
    var groupId: Long? = null, // группа, в которую входит характеристика
    @ColumnInfo(name = "isGroup")
    var isGroup: Boolean = false,
    @ColumnInfo(name = "isCommon")
    var isCommon: Boolean = false,
    @ColumnInfo(name = "isOneInGroup")
    var isOneInGroup: Boolean = false, // в группе можно выбрать только одну
    @ColumnInfo(name = "isRepeat")
    var isRepeat: Boolean = false,
    @ColumnInfo(name = "gravity")
    var gravity: Int = 0, // вес
    @ColumnInfo(name = "price")
    var price: BigDecimal = BigDecimal.ZERO,
    @ColumnInfo(name = "saleTarget")
    var saleTarget: SaleTarget = SaleTarget.ALL,
    @ColumnInfo(name = "isActive")
    var isActive: Boolean = true
)
