/*
 * Carries a product, its specificities and its quantity fields, and lets it travel through an
 * Android Parcel. writeToParcel and the Parcel constructor must read and write in the same order:
 * a long, a string, two ints, then a typed list. CREATOR is the entry point Android uses to
 * rebuild instances from that stream.
 */
package ru.talnotec.guest.presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ProductWithSpecificities(var productId: Long = 0,
                                    var name: String = "",
                                    var gravityMin: Int = 0,
                                    var gravityMax: Int = 0,
                                    var specificities: List<Specificity> = emptyList(),
                                    var imageUrl: String = "",
                                    var count: BigDecimal = BigDecimal.ONE,
                                    var rest: BigDecimal? = BigDecimal.ZERO,
                                    var multiplicity: BigDecimal = BigDecimal.ONE,
                                    var currency: String = ""): Parcelable {
    // Only the first five fields are parceled; the rest take their defaults when read back.
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()?:"",
        source.readInt(),
        source.readInt(),
        source.createTypedArrayList(Specificity.CREATOR) ?: emptyList()
    )

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in the Parcel constructor exactly, or every
     * later field is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(productId)
        writeString(name)
        writeInt(gravityMin)
        writeInt(gravityMax)
        // This pairs with createTypedArrayList(Specificity.CREATOR) on the read side, so
        // Specificity must itself be Parcelable.
        writeTypedList(specificities)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductWithSpecificities> = object : Parcelable.Creator<ProductWithSpecificities> {
            override fun createFromParcel(source: Parcel): ProductWithSpecificities =
                    ProductWithSpecificities(source)
            override fun newArray(size: Int): Array<ProductWithSpecificities?> = arrayOfNulls(size)
        }
    }
}
