/*
 * Carries a chosen dish option between the dish editor and the options dialog as a Parcelable. The
 * two secondary constructors fill it from a dialog Specificity or from a stored ItemSpecificity.
 * writeToParcel and the Parcel constructor must use the same field order, and CREATOR rebuilds
 * instances from a Parcel.
 */
package ru.talnotec.guest.presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity

/**
 * An option chosen for a dish, as it travels between the dish editor and the options dialog:
 * itemId is the order line (or, from the dialog, the product), sort the option's place in the list.
 */
data class PresentationItemSpecificity(
    val itemId: String = "",
    val specificityId: Long = 0,
    val count: Int = 0,
    val sort: Int = 0,
    val price: BigDecimal = BigDecimal.ZERO
) : Parcelable {

    /**
     * An option of the dialog's list at [index], chosen for [itemId].
     */
    constructor(specificity: Specificity, itemId: String, index: Int) : this(
        itemId,
        specificity.id,
        specificity.count,
        index,
        specificity.price
    )

    /**
     * An option stored for an order line.
     */
    constructor(itemSpecificity: ItemSpecificity) : this(
        itemSpecificity.itemId,
        itemSpecificity.specificId,
        itemSpecificity.count,
        itemSpecificity.sort,
        itemSpecificity.price
    )

    /**
     * Null strings fall back to the defaults: an absent itemId becomes empty and an absent price
     * becomes zero.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readLong(),
        source.readInt(),
        source.readInt(),
        BigDecimal(source.readString() ?: "0")
    )

    override fun describeContents() = 0

    /**
     * Write order must match the Parcel constructor's read order; the price travels as its text.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(itemId)
        writeLong(specificityId)
        writeInt(count)
        writeInt(sort)
        // toString keeps the scale, so 2.50 travels as "2.50" and comes back as 2.50, which stays
        // equal under the scale-sensitive BigDecimal equality that the data class uses.
        writeString(price.toString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresentationItemSpecificity> =
            object : Parcelable.Creator<PresentationItemSpecificity> {
                override fun createFromParcel(source: Parcel) = PresentationItemSpecificity(source)
                override fun newArray(size: Int): Array<PresentationItemSpecificity?> =
                    arrayOfNulls(size)
            }
    }
}
