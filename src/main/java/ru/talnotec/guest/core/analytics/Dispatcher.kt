/*
 * A stateless logging facade that Dagger builds through its @Inject constructor. Each method
 * writes one line synchronously with android.util.Log: errors at ERROR, exceptions at WARN, and
 * order, payment and added-item events at INFO. String templates put every argument into the
 * message.
 */
package ru.talnotec.guest.core.analytics

import android.util.Log
import java.math.BigDecimal
import javax.inject.Inject

/**
 * The app's analytics and error logger. No analytics service is connected: every event and error
 * goes to the Android log under the "Dispatcher" tag.
 */
class Dispatcher @Inject constructor() {

    fun logError(throwable: Throwable) {
        Log.e(TAG, "error", throwable)
    }

    fun logException(throwable: Throwable) {
        Log.w(TAG, "exception", throwable)
    }

    /**
     * An order sent (or calculated) for delivery: its sum, number of lines and id.
     */
    fun trackOrder(isSuccess: Boolean, total: BigDecimal, itemsCount: Int, orderId: String) {
        // BigDecimal prints with its scale, so a total of 150.00 appears as 150.00, not 150.
        Log.i(TAG, "order: success=$isSuccess total=$total items=$itemsCount order=$orderId")
    }

    /**
     * Items sent to be paid online: their sum, number of lines and the order id.
     */
    fun logPayment(isSuccess: Boolean, total: BigDecimal, itemsCount: Int, orderId: String) {
        Log.i(TAG, "payment: success=$isSuccess total=$total items=$itemsCount order=$orderId")
    }

    /**
     * A dish put in the order, with its price.
     */
    fun logAddItem(isDelivery: Boolean, price: BigDecimal, productId: String, orderId: String) {
        Log.i(TAG, "add item: delivery=$isDelivery price=$price product=$productId order=$orderId")
    }

    companion object {
        private const val TAG = "Dispatcher"
    }
}
