/*
 * Stands in for GuestApi on the device. Reads go through GuestDatabase DAOs inside
 * Single.fromCallable and take each stream's first emission with blockingFirst, so each query runs
 * on the subscribing thread and any error reaches the subscriber as onError. Send calls return a
 * bare BaseResponse from success. Calls with no offline answer return a response that failed marks
 * FAIL, with one of the companion's texts. Order totals come from toResponse, which adds up the
 * line totals the request carries.
 */
package ru.talnotec.guest.core.model.talnotec.api.stub

import io.reactivex.Single
import java.math.BigDecimal
import javax.inject.Inject
import okhttp3.MultipartBody
import ru.talnotec.guest.core.model.talnotec.api.AddDeliveryData
import ru.talnotec.guest.core.model.talnotec.api.AddDeliveryResponse
import ru.talnotec.guest.core.model.talnotec.api.AddForPaymentData
import ru.talnotec.guest.core.model.talnotec.api.AddForPaymentResponse
import ru.talnotec.guest.core.model.talnotec.api.AddItemsData
import ru.talnotec.guest.core.model.talnotec.api.AppReviewData
import ru.talnotec.guest.core.model.talnotec.api.BaseResponse
import ru.talnotec.guest.core.model.talnotec.api.BookingData
import ru.talnotec.guest.core.model.talnotec.api.CommonDataResponse
import ru.talnotec.guest.core.model.talnotec.api.ConnectOrderResponse
import ru.talnotec.guest.core.model.talnotec.api.GetNewsResponse
import ru.talnotec.guest.core.model.talnotec.api.GuestApi
import ru.talnotec.guest.core.model.talnotec.api.OrderResponse
import ru.talnotec.guest.core.model.talnotec.api.PaymentRequestData
import ru.talnotec.guest.core.model.talnotec.api.PaymentRequestResponse
import ru.talnotec.guest.core.model.talnotec.api.ProductReviewData
import ru.talnotec.guest.core.model.talnotec.api.RecoveryClientData
import ru.talnotec.guest.core.model.talnotec.api.RegDeviceResponse
import ru.talnotec.guest.core.model.talnotec.api.RegisterData
import ru.talnotec.guest.core.model.talnotec.api.ResponseResult
import ru.talnotec.guest.core.model.talnotec.api.RestaurantsResponse
import ru.talnotec.guest.core.model.talnotec.api.ReviewData
import ru.talnotec.guest.core.model.talnotec.api.SaveClientData
import ru.talnotec.guest.core.model.talnotec.api.ServiceRequestData
import ru.talnotec.guest.core.model.talnotec.api.model.ClientData
import ru.talnotec.guest.core.model.talnotec.api.model.ConnectOrderData
import ru.talnotec.guest.core.model.talnotec.entity.CalculatedOrder
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryStatus
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.core.model.talnotec.entity.OrderStatus
import ru.talnotec.guest.core.storage.GuestDatabase

/**
 * The app's own offline answer to GuestApi while the demo flag (PrefsContract.Connection
 * .isStubEnabled) is on. Nothing leaves the device: each call is answered from what its request
 * carries and from what the app has stored, and no restaurant, dish or sum is made up.
 *
 * - Brands, restaurants and news are the rows already in the database.
 * - The restaurant's own data (getCommonData) is not kept apart from the tables it fills, so the
 *   stub reports it unavailable and the stored rows stay as they are.
 * - calculateOrder and addDelivery sum the totals of the lines sent, with no discount and no
 *   bonuses; online payment is not available.
 * - Sends (items, reviews, requests, booking, client) are accepted as they are.
 */
internal class TalnotecGuestApiStub @Inject constructor(
    private val database: GuestDatabase
) : GuestApi {

    /**
     * Ignores its arguments; the failure is created only when the Single is subscribed.
     */
    override fun getCommonData(
        restKey: Long,
        time: Long,
        language: String,
        deviceId: String
    ): Single<CommonDataResponse> =
        Single.fromCallable { CommonDataResponse().failed(ERROR_NO_RESTAURANT_DATA) }

    /**
     * Looks only at active news, since observeAll defaults isActive to true, and matches by id
     * alone, so the first active news with that id from any restaurant is returned; a miss wraps a
     * placeholder News carrying the requested id.
     */
    override fun getNews(newsId: Long): Single<GetNewsResponse> =
        Single.fromCallable {
            // Room list streams emit the current rows at once, even an empty list, so
            // blockingFirst returns instead of waiting.
            database.newsDao().observeAll().blockingFirst()
                .firstOrNull { it.id == newsId }
                ?.let { GetNewsResponse(it) }
                ?: GetNewsResponse(News(newsId, 0L)).failed(ERROR_NO_NEWS)
        }

    /**
     * Same answer as addDelivery: the totals are only summed, and nothing is written to the
     * database.
     */
    override fun calculateOrder(addDeliveryData: AddDeliveryData): Single<AddDeliveryResponse> =
        Single.fromCallable { addDeliveryData.toResponse() }

    override fun addDelivery(addDeliveryData: AddDeliveryData): Single<AddDeliveryResponse> =
        Single.fromCallable { addDeliveryData.toResponse() }

    /**
     * The lines sent are not stored here.
     */
    override fun addItems(addItemsData: AddItemsData): Single<BaseResponse> = success()

    /**
     * The file parts are never read.
     */
    override fun sendOrderReview(
        reviewData: ReviewData,
        files: List<MultipartBody.Part>
    ): Single<BaseResponse> = success()

    override fun sendProductReview(productReviewData: ProductReviewData): Single<BaseResponse> = success()

    /**
     * Single.just builds the FAIL response at call time, so formUrl stays at its default.
     */
    override fun paymentRequest(data: PaymentRequestData): Single<PaymentRequestResponse> =
        Single.just(PaymentRequestResponse().failed(ERROR_NO_PAYMENT))

    /**
     * The order and its lines as the database holds them; a failure when it has no such order.
     */
    override fun getOrderInfo(restKey: Long, deviceId: String, orderId: String): Single<OrderResponse> =
        Single.fromCallable {
            // A list query, since the single-order stream emits nothing for a missing row.
            database.orderDao()
                .getByIdsAndStatuses(arrayOf(orderId), OrderStatus.values(), DeliveryStatus.values())
                .blockingFirst()
                .firstOrNull()
                ?.let { OrderResponse(it, database.orderItemDao().observeItemsByOrderId(orderId).blockingFirst()) }
                ?: OrderResponse().failed(ERROR_NO_ORDER)
        }

    /**
     * The order joined is the one the request names.
     */
    override fun connectOrder(connectOrderData: ConnectOrderData): Single<ConnectOrderResponse> =
        Single.just(ConnectOrderResponse(connectOrderData.orderId))

    /**
     * Offline the device is its own guest: the guest id is the device id.
     */
    override fun registerDevice(registerData: RegisterData): Single<RegDeviceResponse> =
        Single.just(RegDeviceResponse(registerData.deviceId))

    /**
     * No code is sent anywhere.
     */
    override fun recoveryClient(recoveryClientData: RecoveryClientData): Single<BaseResponse> = success()

    override fun saveClient(saveClientData: SaveClientData): Single<BaseResponse> = success()

    /**
     * The client id is ignored; brands and restaurants are two separate snapshots, each the full
     * contents of its table.
     */
    override fun getRestaurants(client: ClientData): Single<RestaurantsResponse> =
        Single.fromCallable {
            RestaurantsResponse(
                brands = database.brandInfoDao().observeAll().blockingFirst(),
                restaurants = database.restaurantInfoDao().observeAll().blockingFirst()
            )
        }

    /**
     * The request type and the order are neither checked nor stored.
     */
    override fun sendServiceRequest(serviceRequestData: ServiceRequestData): Single<BaseResponse> = success()

    /**
     * The booking is not checked against time or restaurant, so WRONG_TIME never comes from here.
     */
    override fun book(bookingData: BookingData): Single<BaseResponse> = success()

    override fun sendAppReview(appReviewData: AppReviewData): Single<BaseResponse> = success()

    /**
     * Always fails with the payment text, like paymentRequest.
     */
    override fun addForPayment(addForPaymentData: AddForPaymentData): Single<AddForPaymentResponse> =
        Single.just(AddForPaymentResponse().failed(ERROR_NO_PAYMENT))

    /**
     * A fresh BaseResponse that failed never touches, so its result fields keep their class
     * defaults.
     */
    private fun success(): Single<BaseResponse> = Single.just(BaseResponse())

    /**
     * Mutates the receiver through apply and returns it typed as T, so a subclass response keeps
     * its own type after being marked FAIL.
     */
    private fun <T : BaseResponse> T.failed(info: String): T = apply {
        resultCode = ResponseResult.FAIL
        resultInfo = info
    }

    /**
     * The sum of the lines' totals (options included), for the draft version sent.
     */
    private fun AddDeliveryData.toResponse(): AddDeliveryResponse {
        // Lines with totals 120.00 and 80.50 give 200.50; an empty item list gives
        // BigDecimal.ZERO.
        val sum = orderData.items.fold(BigDecimal.ZERO) { acc, item -> acc + item.total }
        // Only orderId, draftVersion and sum are set; every other CalculatedOrder field keeps its
        // default.
        return AddDeliveryResponse(
            calculatedOrder = CalculatedOrder(
                orderId = orderData.id,
                draftVersion = draftVersion,
                sum = sum
            )
        )
    }

    /**
     * Fixed resultInfo texts, one per kind of failure, passed to failed.
     */
    companion object {
        private const val ERROR_NO_RESTAURANT_DATA = "Демо-режим: данные ресторана доступны только с сервера"
        private const val ERROR_NO_NEWS = "Демо-режим: новость не найдена"
        private const val ERROR_NO_ORDER = "Демо-режим: заказ не найден"
        private const val ERROR_NO_PAYMENT = "Демо-режим: оплата онлайн недоступна"
    }
}
