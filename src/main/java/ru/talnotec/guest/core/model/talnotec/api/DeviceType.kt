/*
 * Screen-size class of the device, sent in RegisterData at registration.
 */
package ru.talnotec.guest.core.model.talnotec.api

/**
 * Kind of device the app runs on, by screen size (see DevicePrefs.deviceType).
 */
enum class DeviceType {
    PHONE,
    TABLET
}
