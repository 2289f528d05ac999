/*
 * Parcelable form of a dish option for the options dialog; count is mutable so the dialog can
 * change the chosen amount in place. Booleans travel as ints, written as 1 or 0, and any non-zero
 * value reads back as true.
 */
package ru.talnotec.guest.presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * A dish option as the options dialog edits it: the stored option with the count chosen for it.
 * groupId is 0 for an option outside any group.
 */
data class Specificity(
    val id: Long = 0,
    val name: String = "",
    val isGroup: Boolean = false,
    val isCommon: Boolean = false,
    val isOneInGroup: Boolean = false,
    val groupId: Long = 0,
    val gravity: Int = 0,
    val price: BigDecimal = BigDecimal.ZERO,
    val isRepeat: Boolean = false,
    var count: Int = 0
) : Parcelable {

    /**
     * Reads, in order, the id, the name, the three group flags, groupId, gravity, the price text,
     * the repeat flag and the count. An absent price string rebuilds as zero.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString() ?: "",
        source.readInt() != 0,
        source.readInt() != 0,
        source.readInt() != 0,
        source.readLong(),
        source.readInt(),
        BigDecimal(source.readString() ?: "0"),
        source.readInt() != 0,
        source.readInt()
    )

    override fun describeContents() = 0

    /**
     * Write order must match the Parcel constructor's read order; the price travels as its text,
     * which keeps its scale.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeInt(if (isGroup) 1 else 0)
        writeInt(if (isCommon) 1 else 0)
        writeInt(if (isOneInGroup) 1 else 0)
        writeLong(groupId)
        writeInt(gravity)
        writeString(price.toString())
        writeInt(if (isRepeat) 1 else 0)
        // count goes last. A new field must be added at the same position in both the write and
        // the read.
        writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Specificity> = object : Parcelable.Creator<Specificity> {
            override fun createFromParcel(source: Parcel): Specificity = Specificity(source)
            override fun newArray(size: Int): Array<Specificity?> = arrayOfNulls(size)
        }
    }
}
