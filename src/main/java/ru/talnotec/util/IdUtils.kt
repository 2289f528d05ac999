package ru.talnotec.util

import java.util.UUID

/** @return a new random id (a UUID string), as used for orders and order items */
fun generateId(): String = UUID.randomUUID().toString()

/** @return a new device id, for when no other source gives one */
fun generateUniqueId(): String = generateId()

/** @return a new id of this installation of the app */
fun generateInstallationId(): String = generateId()
