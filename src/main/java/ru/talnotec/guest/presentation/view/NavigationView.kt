/*
 * Declares the screen-switching calls: tabs and sections, login, order flows, a restaurant,
 * reviews, booking, a push notification, support and external URLs, plus sharing content and
 * toggling back navigation.
 */
package ru.talnotec.guest.presentation.view

import android.net.Uri

import ru.talnotec.guest.core.model.talnotec.entity.DeliveryType
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.Restaurant
import ru.talnotec.guest.core.model.talnotec.entity.SaleTarget
import ru.talnotec.guest.core.model.talnotec.entity.ShareParams
import ru.talnotec.guest.presentation.model.AppReview
import ru.talnotec.guest.presentation.model.BookingInfo
import ru.talnotec.guest.presentation.model.PushNotification
import ru.talnotec.guest.presentation.model.Review

interface NavigationView : View {

    fun setBackEnabled(enabled: Boolean)

    fun openHome()

    fun openMenu()

    fun openCart()

    fun openProfile()

    fun openSettings()

    fun openTab(key: Int, notFirstOrderView: Boolean, index: Int)

    fun openLogin()

    fun openOrderMode(orderMode: OrderMode)

    /**
     * The delivery types travel with the sale target, so the opened screen gets both in one call.
     */
    fun openSaleTarget(saleTarget: SaleTarget, types: List<DeliveryType>)

    /**
     * Shares the notFirstOrderView flag with openTab.
     */
    fun openOrder(orderMode: OrderMode, notFirstOrderView: Boolean)

    fun openRestaurant(restaurant: Restaurant, textTitle: String)

    fun shareContent(shareParams: ShareParams)

    fun openAppReview(appReview: AppReview)

    fun openBookingInfo(bookingInfo: BookingInfo)

    fun openPushNotification(pushNotification: PushNotification)

    /**
     * reviewImageUris may be null, which differs from an empty list.
     */
    fun openReview(review: Review, reviewImageUris: List<Uri>?)

    fun openSupport()
    fun openUrl(url: String)
}
