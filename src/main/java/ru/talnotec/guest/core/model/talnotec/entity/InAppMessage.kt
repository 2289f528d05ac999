/*
 * Parcelable message carrying a restaurant reference and text between Android components.
 */
package ru.talnotec.guest.core.model.talnotec.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A message for the guest about a restaurant (restaurantKey on host); a NEWS message names the
 * news by newsId, 0 for none.
 */
data class InAppMessage(
    val type: MessageType,
    val restaurantKey: Long,
    val host: String,
    val newsId: Long = 0,
    val title: String = "",
    val body: String = ""
) : Parcelable {

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    override fun describeContents() = 0

    /**
     * Field order here must match CREATOR's reading order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The type is written by name and read back through valueOf, so renaming a constant stops
        // parcels written under the old name from being read.
        writeString(type.name)
        writeLong(restaurantKey)
        writeString(host)
        writeLong(newsId)
        writeString(title)
        writeString(body)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppMessage> = object : Parcelable.Creator<InAppMessage> {
            // Reads fields in writeToParcel's order; a null type string throws, while a null
            // string anywhere else becomes empty.
            override fun createFromParcel(source: Parcel) = InAppMessage(
                MessageType.valueOf(source.readString()!!),
                source.readLong(),
                source.readString() ?: "",
                source.readLong(),
                source.readString() ?: "",
                source.readString() ?: ""
            )

            override fun newArray(size: Int): Array<InAppMessage?> = arrayOfNulls(size)
        }
    }
}
