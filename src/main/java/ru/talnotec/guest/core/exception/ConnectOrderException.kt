package ru.talnotec.guest.core.exception

/**
 * The guest could not join an order or a table; the message says why.
 */
class ConnectOrderException(message: String?) : RuntimeException(message)
