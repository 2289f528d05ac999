/*
 * Delivery states of an order, with the fixed ints stored for them.
 */
package ru.talnotec.guest.core.model.talnotec.entity

/**
 * Delivery state of an order. IN_RESTAURANT marks an order in the restaurant, every other value
 * a delivery order. Stored in orders.deliveryStatus as its int value.
 */
enum class DeliveryStatus(private val value: Int) {
    IN_RESTAURANT(0),
    NEW_DELIVERY(1),
    POSTED(2),
    COOKING(3),
    READY(4),
    SENT(5),
    REJECT_REQUESTED(6),
    REJECT_CONFIRMED(7),
    DELIVERED(8);

    /**
     * The stored int; for example, SENT gives 5.
     */
    fun toInt() = value

    /**
     * fromInt(5) gives SENT; fromInt(9) throws.
     */
    companion object {
        /**
         * Throws NoSuchElementException for a value that no constant has.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
