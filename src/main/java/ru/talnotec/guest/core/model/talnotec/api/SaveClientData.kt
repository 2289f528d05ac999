package ru.talnotec.guest.core.model.talnotec.api

import ru.talnotec.guest.core.model.talnotec.entity.Client

/**
 * The guest's client record as it is saved on the server.
 */
class SaveClientData(
    val deviceId: String,
    val client: Client
)
