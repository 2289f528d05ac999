package ru.talnotec.guest.core.model.talnotec.api

/**
 * The device as it registers on the guest server (values from PrefsContract.Device).
 */
class RegisterData(
    val deviceId: String,
    val platform: String,
    val model: String,
    val osVersion: String,
    val appVersion: String,
    val deviceType: DeviceType,
    val pushToken: String
)
