package ru.talnotec.guest.core.exception

/**
 * Order lines could not be sent: the server refused them (its resultInfo is the message) or there
 * was nothing to send.
 */
class SendOrderItemsException(message: String?) : RuntimeException(message)
