package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The guest as a client of a brand; its addresses refer to it by id.
 */
@Entity(tableName = "clients")
data class Client(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Long
)
