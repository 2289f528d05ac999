package ru.talnotec.guest.core.model.talnotec.api

/**
 * The guest id the server gave the registered device.
 */
class RegDeviceResponse(
    val guestId: String = ""
) : BaseResponse()
