package ru.talnotec.guest.core.model.talnotec.api.model

/**
 * Asks for the brands and restaurants of the app's client (BuildConfig.CLIENT_ID).
 */
class ClientData(
    val clientId: Long,
    val deviceId: String
)
