package ru.talnotec.guest.core.model.talnotec.api

/**
 * Asks the server to send an authorization code to the phone.
 */
class RecoveryClientData(
    val deviceId: String,
    val phone: String
)
