package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A restaurant table (or a group of tables). An order at a table keeps its id in uniqueTableId.
 */
@Entity(tableName = "restaurantTables")
data class Table(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,
    @ColumnInfo(name = "code")
    var code: String = "",
    @ColumnInfo(name = "uniqueCode")
    var uniqueCode: String = "", // код из QR стола
    @ColumnInfo(name = "name")
    var name: String = "",
    @ColumnInfo(name = "isGroup")
    var isGroup: Boolean = false,
    @ColumnInfo(name = "groupId")
    var groupId: Long? = null,
    @ColumnInfo(name = "isActive")
    var isActive: Boolean = true
)
