/*
 * Maps each order status to a fixed int and back; 0 is NEW, the status an Order gets by default,
 * so fromInt(0) gives NEW.
 */
package ru.talnotec.guest.core.model.talnotec.entity

/**
 * Order status; stored in orders.status as its int value.
 */
enum class OrderStatus(private val value: Int) {
    NEW(0),
    UNPAYED(1),
    PAYED(2),
    PRE_CHECK(3);

    fun toInt() = value

    companion object {
        /**
         * Throws NoSuchElementException for a value that no constant has.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
