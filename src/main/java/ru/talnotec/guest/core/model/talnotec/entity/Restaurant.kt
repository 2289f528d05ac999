package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The data of the chosen restaurant.
 */
@Entity(tableName = "restaurants")
data class Restaurant(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long,
    @ColumnInfo(name = "currency")
    var currency: String = "",
    @ColumnInfo(name = "deliveryBeginTime")
    var deliveryBeginTime: Long = 0,
    @ColumnInfo(name = "deliveryEndTime")
    var deliveryEndTime: Long = 0
)
