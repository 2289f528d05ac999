/*
 * Returns the object to notify for the requested callback type, or null.
 */
package ru.talnotec.guest.view.behavior

/**
 * A fragment's parent that hands out the callbacks its children look up, instead of being one.
 */
interface CallbackProvider {
    fun <T> getCallback(callbackClass: Class<T>): T?
}
