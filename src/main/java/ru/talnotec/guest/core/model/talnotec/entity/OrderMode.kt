/*
 * Pairs each ordering mode with a fixed int and back through a linear scan of the constants, e.g.
 * fromInt(2) returns PICKUP.
 */
package ru.talnotec.guest.core.model.talnotec.entity

/**
 * How the guest orders; stored in the session preferences as its int value.
 */
enum class OrderMode(private val value: Int) {
    RESTAURANT(0),
    DELIVERY(1),
    PICKUP(2);

    fun toInt() = value

    companion object {
        /**
         * Throws NoSuchElementException for a value that no constant has.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
