/*
 * Its ints combine bitwise: 1 or 2 gives 3, which fromInt turns into ALL, while 0 matches no
 * constant, so fromInt(0) throws.
 */
package ru.talnotec.guest.core.model.talnotec.entity

/**
 * Where a thing is sold. The values are bit flags: ALL is RESTAURANT and DELIVERY together, and
 * is what specificities.saleTarget holds by default.
 */
enum class SaleTarget(private val value: Int) {
    RESTAURANT(1),
    DELIVERY(2),
    ALL(3);

    fun toInt() = value

    companion object {
        /**
         * Throws NoSuchElementException for a value that no constant has.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
