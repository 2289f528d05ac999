package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A kind of service request a guest at a table can send (OrdersInteractor.requestService).
 */
@Entity(tableName = "requestTypes")
data class RequestType(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long,
    @ColumnInfo(name = "isActive")
    var isActive: Boolean = true
)
