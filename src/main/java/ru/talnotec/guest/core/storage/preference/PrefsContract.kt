/*
 * Groups the app's stored preferences into four areas, reached through the session, device,
 * connection and userSettings properties, each a nested interface that an implementation backs
 * with stored values. Connection, Session, UserSettings and Ui also extend ObservablePreferences,
 * so callers can either read a value once through a property or follow a long-valued key over time
 * through observeLong. Device does not extend it. Each nested interface declares an empty
 * companion object, which gives it a place to hang extension members.
 */
package ru.talnotec.guest.core.storage.preference

import io.reactivex.Flowable
import java.math.BigDecimal
import java.util.Locale
import ru.talnotec.guest.core.model.talnotec.api.DeviceType
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryType
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.PaymentType
import ru.talnotec.guest.core.model.talnotec.entity.SaleTarget

@Suppress("TooManyFunctions")
interface PrefsContract {
    val session: Session
    val device: Device
    val connection: Connection
    val userSettings: UserSettings

    interface ObservablePreferences {
        /**
         * Takes the raw preference key string, not a property name, and returns the long stored
         * under it as an RxJava Flowable.
         */
        fun observeLong(preference: String): Flowable<Long>
    }

    /**
     * Only host and isStubEnabled are read-only here; every other member can be written back by
     * callers.
     */
    interface Connection : ObservablePreferences {
        val host: String
        var timestamp: Long
        var lastSync: Long
        var type: Int
        var retryDelay: Long
        var guestBaseUrl: String
        var token: String
        val isStubEnabled: Boolean
        var restaurantKey: Long

        companion object
    }

    /**
     * Every member is read-only except pushToken, the only value callers can write.
     */
    interface Device {
        val deviceId: String
        val model: String
        val osVersion: String
        val appVersion: String
        val deviceType: DeviceType
        val deviceInfo: String
        val serial: String
        val token: String
        var pushToken: String
        val platform: String
        val locale: Locale

        companion object
    }

    /**
     * isCartEmpty is read-only, and the stop-list flag is a getter and setter pair of functions
     * rather than a var; the products-total check has only a getter.
     */
    interface Session : ObservablePreferences {
        var sessionId: Long
        var lastRestaurant: Long

        var shareImageUrl: String
        var shareDescription: String
        var shareLandingUrl: String

        var brandDate: Long

        var orderMode: OrderMode
        var saleTarget: SaleTarget
        var isMerchantAvailable: Boolean
        var isNonDeliveryMerchantAvailable: Boolean
        var deliveryMinSum: BigDecimal
        var isDiscountCalcEnabled: Boolean
        var isBookingSupported: Boolean
        var isBonusesUsageEnabled: Boolean
        var deliveryTypes: List<DeliveryType>
        var paymentTypes: List<PaymentType>
        var isHideQrButtonInEmptyOrder: Boolean
        var isTablesQrDisableCamera: Boolean
        var isEmailRecoveryAvailable: Boolean
        var isUserDataRequired: Boolean
        val isCartEmpty: Boolean

        fun hasStopList(): Boolean

        fun setHasStopList(hasStopList: Boolean)

        fun isProductsTotalCheckEnabled(): Boolean

        companion object
    }

    /**
     * Location permission has both a value and hasLocationAllowedStored, so callers can tell a
     * stored false from a key never written.
     */
    interface UserSettings : ObservablePreferences {
        var isLocationAllowed: Boolean

        fun containsSetting(settingId: Long): Boolean

        fun toggleSetting(id: Long, shouldBeChecked: Boolean)

        fun hasLocationAllowedStored(): Boolean

        companion object
    }

    /**
     * Ui adds nothing of its own; it has only observeLong.
     */
    interface Ui : ObservablePreferences {
        companion object
    }

}
