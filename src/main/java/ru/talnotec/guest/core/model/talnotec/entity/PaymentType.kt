/*
 * Maps each payment type to an int from 1 to 3 and back; no constant has 0, so fromInt(0) throws
 * instead of giving a default.
 */
package ru.talnotec.guest.core.model.talnotec.entity

/**
 * Payment type the restaurant accepts; the session preferences keep a list of int values.
 */
enum class PaymentType(private val value: Int) {
    CASH(1),
    CARD(2),
    ONLINE(3);

    fun toInt() = value

    companion object {
        /**
         * Throws NoSuchElementException for a value that no constant has.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
