/*
 * Delivery types as enum constants with fixed int codes.
 */
package ru.talnotec.guest.core.model.talnotec.entity

/**
 * Delivery type the restaurant offers; the session preferences keep a list of int values.
 */
enum class DeliveryType(private val value: Int) {
    COURIER(1),
    PICKUP(2);

    fun toInt() = value

    /**
     * fromInt(2) gives PICKUP, while 0 or 3 throws.
     */
    companion object {
        /**
         * Throws NoSuchElementException for a value that no constant has.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
