/*
 * Order-join request built from scanned QR text; device and restaurant are filled in later.
 */
package ru.talnotec.guest.core.model.talnotec.api.model

/**
 * Joins the guest to an order by the order code read from a QR code. deviceId and restaurantKey
 * are set by the sender after parse.
 */
class ConnectOrderData(
    val orderId: String = ""
) {
    /**
     * These are outside the constructor, so parse leaves both at their defaults until the sender
     * assigns them.
     */
    var deviceId: String = ""
    var restaurantKey: Long = 0

    companion object {
        private const val ORDER_ID_PARAMETER = "orderId="

        /**
         * Takes the orderId parameter of a link ("...?orderId=A17&..."), or the whole trimmed text
         * when it has none.
         */
        @JvmStatic
        fun parse(rawData: String): ConnectOrderData {
            val text = rawData.trim()
            // "?orderId=A17&t=1" becomes "A17&t=1" and then "A17"; plain "A17" has no marker, so
            // substringAfter returns it whole, and any '&' still cuts off the rest.
            val orderId = text.substringAfter(ORDER_ID_PARAMETER, text).substringBefore('&')
            return ConnectOrderData(orderId)
        }
    }
}
