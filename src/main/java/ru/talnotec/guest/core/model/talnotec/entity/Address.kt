/*
 * Room entity for a client's delivery address, with every part optional.
 */
package ru.talnotec.guest.core.model.talnotec.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A delivery address of a client; deleted together with the client.
 */
@Entity(
    tableName = "addresses",
    foreignKeys = [ForeignKey(
        entity = Client::class,
        parentColumns = ["id"],
        childColumns = ["clientId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("clientId")]
)
/**
 * An id of 0 lets Room assign the key on insert; clientId refers to a Client row, and the index on
 * it keeps the cascading delete and lookups by client from scanning the whole table.
 */
data class Address(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,
    @ColumnInfo(name = "clientId")
    var clientId: Long = 0,
    @ColumnInfo(name = "city")
    var city: String? = null,
    @ColumnInfo(name = "street")
    var street: String? = null,
    @ColumnInfo(name = "house")
    var house: String? = null,
    @ColumnInfo(name = "entrance")
    var entrance: String? = null,
    @ColumnInfo(name = "floor")
    var floor: String? = null,
    @ColumnInfo(name = "flat")
    var flat: String? = null
)
