/*
 * Supplies GuestApi instances: one picked by app settings, one for any base URL.
 */
package ru.talnotec.guest.core.model.talnotec.api

/**
 * Access to the guest server. guestApi follows the stored server URL (or the offline stub while
 * the demo flag is on); getGuestApi reaches the server at the given base URL.
 */
interface TalnotecApi {
    val guestApi: GuestApi

    fun getGuestApi(baseUrl: String): GuestApi
}
