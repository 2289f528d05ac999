/*
 * Describes a restaurant entry, with its brand, bonuses, optional coordinates, news ids and a
 * mutable distance, and makes it Parcelable. writeToParcel writes the fields in a fixed order.
 * Creator.createFromParcel reads them back in that same order and rebuilds the object through the
 * primary constructor. Nullable coordinates are written as a presence flag followed by the value,
 * and the news list is written with a length prefix. Because the stream has no field names, a
 * change to one side must be mirrored on the other.
 */
package ru.talnotec.guest.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class RestaurantItem(
        val key: Long = 0, val host: String = "",
        val name: String = "",
        val address: String = "",
        val imageUrl: String = "",
        val id: Long= 0, val brandId: Long = 0,
        val bonuses: Int = 0,
        val latitude: Double? = 0.0,
        val longitude: Double? = 0.0,
        val newsIds: List<Int> = emptyList(),
        val gifts: Boolean = false,
        val clientId: Int = 0,
        val brandImage: String = "",
        var currentDistance: Double = 0.0
) : Parcelable {

    /**
     * This is evaluated once, at construction. Zero counts as missing, so latitude 0.0 with
     * longitude 37.6 yields false.
     */
    val isCoordinatesValid = (latitude != null && longitude != null && latitude!=0.0 && longitude!=0.0)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(key)
        writeString(host)
        writeString(name)
        writeString(address)
        writeString(imageUrl)
        writeLong(id)
        writeLong(brandId)
        writeInt(bonuses)
        if (latitude != null) {
            writeInt(1)
            writeDouble(latitude)
        } else {
            writeInt(0)
        }
        if (longitude != null) {
            writeInt(1)
            writeDouble(longitude)
        } else {
            writeInt(0)
        }
        // The count goes first so the reader knows how many ints follow. For example, [4, 7] is
        // written as 2, 4, 7.
        writeInt(newsIds.size)
        for (newsId in newsIds) {
            writeInt(newsId)
        }
        // Parcel has no boolean writer here, so the flag is stored as 1 or 0 and read back as "!=
        // 0".
        writeInt(if (gifts) 1 else 0)
        writeInt(clientId)
        writeString(brandImage)
        writeDouble(currentDistance)
    }

    class Creator : Parcelable.Creator<RestaurantItem> {

        override fun createFromParcel(parcel: Parcel): RestaurantItem {
            val key = parcel.readLong()
            val host = parcel.readString()
            val name = parcel.readString()
            val address = parcel.readString()
            val imageUrl = parcel.readString()
            val id = parcel.readLong()
            val brandId = parcel.readLong()
            val bonuses = parcel.readInt()
            val latitude: Double? = if (parcel.readInt() != 0) parcel.readDouble() else null
            val longitude: Double? = if (parcel.readInt() != 0) parcel.readDouble() else null
            val newsSize = parcel.readInt()
            // The list is pre-sized to the prefixed count, and the loop consumes exactly that many
            // ints.
            val newsIds = ArrayList<Int>(newsSize)
            for (i in 0 until newsSize) {
                newsIds.add(parcel.readInt())
            }
            val gifts = parcel.readInt() != 0
            val clientId = parcel.readInt()
            val brandImage = parcel.readString()
            val currentDistance = parcel.readDouble()
            // readString can return null, so every string field falls back to "" to satisfy the
            // non-null constructor parameters.
            return RestaurantItem(key, host ?: "", name ?: "", address ?: "", imageUrl ?: "", id, brandId, bonuses, latitude, longitude, newsIds, gifts, clientId, brandImage ?: "", currentDistance)
        }

        override fun newArray(size: Int): Array<RestaurantItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This exposes the Creator instance as the static CREATOR field that Android looks up by
         * reflection.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
