/*
 * Unlike the other enums here, it carries no int value for storage.
 */
package ru.talnotec.guest.core.model.talnotec.entity

/**
 * Kind of an in-app message.
 */
enum class MessageType {
    NEWS,
    PENDING_ORDER
}
