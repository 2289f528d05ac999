/*
 * Maps each line status to a fixed int and back; rows hold these ints, so renumbering a constant
 * changes how every stored row reads.
 */
package ru.talnotec.guest.core.model.talnotec.entity

/**
 * Status of an order line; VIRTUAL is a line not yet sent. Stored in orderItems.status as its
 * int value.
 */
enum class OrderItemStatus(private val value: Int) {
    VIRTUAL(0),
    TRAKTIR(1),
    POSTED(2),
    IN_PROGRESS(3),
    MARK_PRINTED(4),
    COOKED(5),
    GIVEN(6),
    CANCELED(7);

    fun toInt() = value

    companion object {
        /**
         * Throws NoSuchElementException for a value that no constant has.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
