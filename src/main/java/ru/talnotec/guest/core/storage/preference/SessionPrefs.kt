package ru.talnotec.guest.core.storage.preference

import android.content.Context
import java.math.BigDecimal
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryType
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.PaymentType
import ru.talnotec.guest.core.model.talnotec.entity.SaleTarget

/**
 * Represents Preferences class related to the
 * user's {current} session.
 */
class SessionPrefs(context: Context) : BasePrefs(context), PrefsContract.Session {

    //region <General>
    companion object {
        /**
         * Preferences constants.
         */
        private const val PREF_LAST_RESTAURANT = "LAST_RESTAURANT"
        /**
         * The string values are the stored keys. Renaming a constant is harmless, but changing its
         * string orphans saved values, and the getter then returns its default.
         */
        private const val PREF_SHARE_IMAGE_URL = "SHARE_IMAGE_URL"

        private const val PREF_SHARE_DESCR = "SHARE_DESCRIPTION"
        private const val PREF_SHARE_LINK = "SHARE_LANDING_URL"

        // brand's date
        private const val PREF_BRAND_DATE = "BRAND_DATE"
        /**
         * The mode is stored as its int form. When nothing is stored, it reads as
         * OrderMode.RESTAURANT.
         */
        const val PREF_ORDER_MODE = "ORDER_MODE"
        /**
         * Where the restaurant sells, as its int form; ALL when nothing is stored.
         */
        private const val PREF_SALE_TARGET = "SALE_TARGET"
        private const val PREF_MERCHANT_AVAILABLE = "MERCHANT_AVAILABLE"
        private const val PREF_NON_DELIVERY_MERCHANT_AVAILABLE = "NON_DELIVERY_MERCHANT_AVAILABLE"
        /**
         * Kept as a decimal rather than a double so the amount keeps its exact scale. An unset key
         * reads as zero.
         */
        private const val PREF_DELIVERY_MIN_SUM = "DELIVERY_MIN_SUM"
        private const val PREF_DISCOUNT_CALC_ENABLED = "DISCOUNT_CALC_ENABLED"
        private const val PREF_ORDER_BONUSES_USING_ENABLED = "BONUSES_USAGE_ENABLED"
        private const val PREF_IS_TABLES_QR_DISABLE_CAMERA = "TABLES_QR_DISABLE_CAMERA"

        private const val PREF_BOOKING_SUPPORTED = "IS_BOOKING_SUPPORTED"
        private const val PREF_HIDE_QR_BUTTON_IN_EMPTY_ORDER = "HIDE_QR_BUTTON_IN_EMPTY_ORDER"
        private const val PREF_EMAIL_RECOVERY_AVAILABLE = "EMAIL_RECOVERY_AVAILABLE"
        /**
         * Both list keys hold comma-joined int codes, such as "1,3". The setters write that form
         * and the getters parse it back.
         */
        private const val PREF_DELIVERY_TYPES = "DELIVERY_TYPES"
        private const val PREF_PAYMENT_TYPES = "PAYMENT_TYPES"

        private const val PREF_REQUEST_USER_DATA = "USER_DATA_REQUIRED"
        private const val PREF_CART_EMPTY = "CART_EMPTY"
        private const val PREF_HAS_STOP_LIST = "HAS_STOP_LIST"
        private const val PREF_PRODUCTS_TOTAL_CHECK_ENABLED = "PRODUCTS_TOTAL_CHECK_ENABLED"
    }
    //endregion

    //region <working (primitives)>

    // region <session>

    override var sessionId: Long = 0

    /**
     * Last visited restaurant.
     */
    override var lastRestaurant: Long
        get() = getLong(PREF_LAST_RESTAURANT, 0L)
        set(value) = putLong(PREF_LAST_RESTAURANT, value)

    /**
     * Get / set image URL used for sharing.
     */
    override var shareImageUrl: String
        get() = getString(PREF_SHARE_IMAGE_URL, "").orEmpty()
        set(value) = putString(PREF_SHARE_IMAGE_URL, value)

    /**
     * Get / set brand's date.
     */
    override var brandDate: Long
        get() = getLong(PREF_BRAND_DATE, 0L)
        set(value) = putLong(PREF_BRAND_DATE, value)

    /**
     * Get / set order mode.
     */
    override var orderMode: OrderMode
        get() = OrderMode.fromInt(getInt(PREF_ORDER_MODE, OrderMode.RESTAURANT.toInt()))
        set(value) = putInt(PREF_ORDER_MODE, value.toInt())

    /**
     * Get / set the restaurant's sale target.
     */
    override var saleTarget: SaleTarget
        get() = SaleTarget.fromInt(getInt(PREF_SALE_TARGET, SaleTarget.ALL.toInt()))
        set(value) = putInt(PREF_SALE_TARGET, value.toInt())

    /**
     * Get/set Share code description
     */
    override var shareDescription: String
        get() = getString(PREF_SHARE_DESCR, "").orEmpty()
        set(value) = putString(PREF_SHARE_DESCR, value)

    /**
     * Get / set Share code link to the landing page.
     */
    override var shareLandingUrl: String
        get() = getString(PREF_SHARE_LINK, "").orEmpty()
        set(value) = putString(PREF_SHARE_LINK, value)

    /**
     * Whether a merchant is available.
     */
    override var isMerchantAvailable: Boolean
        get() = getBoolean(PREF_MERCHANT_AVAILABLE, false)
        set(value) = putBoolean(PREF_MERCHANT_AVAILABLE, value)

    /**
     * Whether a non-delivery merchant is available.
     */
    override var isNonDeliveryMerchantAvailable: Boolean
        get() = getBoolean(PREF_NON_DELIVERY_MERCHANT_AVAILABLE, false)
        set(value) = putBoolean(PREF_NON_DELIVERY_MERCHANT_AVAILABLE, value)

    /**
     * Shows restaurants minimum delivery order's sum.
     */
    override var deliveryMinSum: BigDecimal
        get() = getDecimal(PREF_DELIVERY_MIN_SUM, BigDecimal.ZERO)
        set(value) = putDecimal(PREF_DELIVERY_MIN_SUM, value)

    /**
     * Whether discount calculations are enabled.
     */
    override var isDiscountCalcEnabled: Boolean
        get() = getBoolean(PREF_DISCOUNT_CALC_ENABLED, false)
        set(value) = putBoolean(PREF_DISCOUNT_CALC_ENABLED, value)

    /**
     * Whether bonuses usage is enabled.
     */
    override var isBonusesUsageEnabled: Boolean
        get() = getBoolean(PREF_ORDER_BONUSES_USING_ENABLED, false)
        set(value) = putBoolean(PREF_ORDER_BONUSES_USING_ENABLED, value)

    /**
     * Whether the camera is disabled for scanning Tables QR codes.
     */
    override var isTablesQrDisableCamera: Boolean
        get() = getBoolean(PREF_IS_TABLES_QR_DISABLE_CAMERA, false)
        set(value) = putBoolean(PREF_IS_TABLES_QR_DISABLE_CAMERA, value)

    /**
     * Whether bookings are supported in app.
     */
    override var isBookingSupported: Boolean
        get() = getBoolean(PREF_BOOKING_SUPPORTED, false)
        set(value) {
            putBoolean(PREF_BOOKING_SUPPORTED, value)
        }

    /**
     * Whether the QR button should be hidden in an empty order.
     */
    override var isHideQrButtonInEmptyOrder: Boolean
        get() = getBoolean(PREF_HIDE_QR_BUTTON_IN_EMPTY_ORDER, false)
        set(value) {
            putBoolean(PREF_HIDE_QR_BUTTON_IN_EMPTY_ORDER, value)
        }

    /**
     * Whether email recovery is available.
     */
    override var isEmailRecoveryAvailable: Boolean
        get() = getBoolean(PREF_EMAIL_RECOVERY_AVAILABLE, false)
        set(value) = putBoolean(PREF_EMAIL_RECOVERY_AVAILABLE, value)

    /**
     * Defaults to false until a value is written.
     */
    override var isUserDataRequired: Boolean
        get() = getBoolean(PREF_REQUEST_USER_DATA, false)
        set(value) = putBoolean(PREF_REQUEST_USER_DATA, value)

    /**
     * Whether the cart is empty; true until a value is written.
     */
    override val isCartEmpty: Boolean
        get() = getBoolean(PREF_CART_EMPTY, true)

    /**
     * Whether the restaurant has a stop list.
     */
    override fun hasStopList(): Boolean = getBoolean(PREF_HAS_STOP_LIST, false)

    override fun setHasStopList(hasStopList: Boolean) = putBoolean(PREF_HAS_STOP_LIST, hasStopList)

    /**
     * Whether an order needs a positive products total to be valid.
     */
    override fun isProductsTotalCheckEnabled(): Boolean = getBoolean(PREF_PRODUCTS_TOTAL_CHECK_ENABLED, false)

    /**
     * Order and duplicates are kept as written. An empty list is stored as "".
     */
    override var deliveryTypes: List<DeliveryType>
        get() = getString(PREF_DELIVERY_TYPES, "")
            ?.split(',')
            ?.mapNotNull { value ->
                // entries that cannot be parsed are skipped
                try {
                    // "".split(',') yields one empty entry whose toInt throws, so an unset or
                    // empty value reads back as an empty list.
                    DeliveryType.fromInt(value.toInt())
                } catch (e: Exception) {
                    // Any exception from parsing or from fromInt drops only that entry. For
                    // example, "1,x,3" yields the types for 1 and 3.
                    null
                }
            }
            ?: emptyList()
        set(value) = putString(PREF_DELIVERY_TYPES, value.joinToString(separator = ",") { it.toInt().toString() })

    override var paymentTypes: List<PaymentType>
        get() = getString(PREF_PAYMENT_TYPES, "")
            ?.split(',')
            ?.mapNotNull { value ->
                // entries that cannot be parsed are skipped
                try {
                    // Same parsing as deliveryTypes: a bad entry is dropped and an empty string
                    // gives an empty list.
                    PaymentType.fromInt(value.toInt())
                } catch (e: Exception) {
                    null
                }
            }
            ?: emptyList()
        set(value) = putString(PREF_PAYMENT_TYPES, value.joinToString(separator = ",") { it.toInt().toString() })

    // endregion

    //endregion

}
