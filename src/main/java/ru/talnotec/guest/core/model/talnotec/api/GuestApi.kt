/*
 * Declares the guest service's HTTP calls for Retrofit, which turns each method into a request
 * against the base URL TalnotecGuestApiImpl configures. Every call returns an RxJava Single that
 * emits the Jackson-parsed body once, or errors on network failure or a non-2xx status. A
 * server-side failure inside a 2xx reply arrives as a normal value, so callers check
 * BaseResponse.isSuccess or isFail.
 */
package ru.talnotec.guest.core.model.talnotec.api

import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import ru.talnotec.guest.core.model.talnotec.api.model.ClientData
import ru.talnotec.guest.core.model.talnotec.api.model.ConnectOrderData

interface GuestApi {

    @GET("/guest/brand/get")
    fun getCommonData(
        @Query("restaurantKey") restKey: Long,
        @Query("time") time: Long,
        @Query("language") language: String,
        @Query("deviceId") deviceId: String
    ): Single<CommonDataResponse>

    @GET("/guest/brand/getNews")
    fun getNews(@Query("newsId") newsId: Long): Single<GetNewsResponse>

    /**
     * Takes the same body and yields the same response type as addDelivery; only the endpoint
     * differs.
     */
    @POST("/guest/order/calculate")
    fun calculateOrder(@Body addDeliveryData: AddDeliveryData): Single<AddDeliveryResponse>

    @POST("/guest/order/addDelivery")
    fun addDelivery(@Body addDeliveryData: AddDeliveryData): Single<AddDeliveryResponse>

    @POST("/guest/order/addPositions")
    fun addItems(@Body addItemsData: AddItemsData): Single<BaseResponse>

    /**
     * The reviewData part goes through the Jackson converter, while files are sent as prebuilt
     * parts, such as those prepareFilePart makes.
     */
    @Multipart
    @POST("/guest/review/send")
    fun sendOrderReview(
        @Part("reviewData") reviewData: ReviewData,
        @Part files: List<MultipartBody.Part>
    ): Single<BaseResponse>

    @POST("/guest/review/menuItem")
    fun sendProductReview(@Body productReviewData: ProductReviewData): Single<BaseResponse>

    @POST("/guest/order/paymentRequest")
    fun paymentRequest(@Body data: PaymentRequestData): Single<PaymentRequestResponse>

    @GET("/guest/order/info")
    fun getOrderInfo(
        @Query("restaurantKey") restKey: Long,
        @Query("deviceId") deviceId: String,
        @Query("orderId") orderId: String
    ): Single<OrderResponse>

    @POST("/guest/order/connection")
    fun connectOrder(@Body connectOrderData: ConnectOrderData): Single<ConnectOrderResponse>

    @POST("/guest/device/register")
    fun registerDevice(@Body registerData: RegisterData): Single<RegDeviceResponse>

    @POST("/guest/client/recovery")
    fun recoveryClient(@Body recoveryClientData: RecoveryClientData): Single<BaseResponse>

    @POST("/guest/client/save")
    fun saveClient(@Body saveClientData: SaveClientData): Single<BaseResponse>

    /**
     * Uses a /tmcrest prefix instead of /guest, on the same host.
     */
    @POST("/tmcrest/getRestaurantsList")
    fun getRestaurants(@Body client: ClientData): Single<RestaurantsResponse>

    @POST("/guest/request/send")
    fun sendServiceRequest(@Body serviceRequestData: ServiceRequestData): Single<BaseResponse>

    /**
     * With no leading slash, this path and sendReview's resolve under the base URL's path; the
     * others start at the host root.
     */
    @POST("booking")
    fun book(@Body bookingData: BookingData): Single<BaseResponse>

    @POST("sendReview")
    fun sendAppReview(@Body appReviewData: AppReviewData): Single<BaseResponse>

    @POST("/guest/order/addForPayment")
    fun addForPayment(@Body addForPaymentData: AddForPaymentData): Single<AddForPaymentResponse>
}
