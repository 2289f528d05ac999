package ru.talnotec.guest.core.model.talnotec.api

/**
 * A flaw of the app the guest points out in a feedback.
 */
class AppFlaw(
    val id: Long,
    val name: String = ""
)
