package ru.talnotec.guest.core.interactor

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.math.BigDecimal
import org.threeten.bp.LocalDateTime
import ru.talnotec.guest.core.interactor.implementation.BrandsAndRestaurantsData
import ru.talnotec.guest.core.model.talnotec.api.AppFlaw
import ru.talnotec.guest.core.model.talnotec.api.BaseResponse
import ru.talnotec.guest.core.model.talnotec.entity.Address
import ru.talnotec.guest.core.model.talnotec.entity.BrandInfo
import ru.talnotec.guest.core.model.talnotec.entity.Client
import ru.talnotec.guest.core.model.talnotec.entity.GuestId
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.Restaurant
import ru.talnotec.guest.core.model.talnotec.entity.RestaurantInfo
import ru.talnotec.guest.core.model.talnotec.entity.SocialNetwork

/**
 * Restaurant, guest, client, address and news data.
 */
interface RestaurantsInteractor {
    val restaurantTitle: String
    val cityName: String
    val supportPhone: String
    val socialNetworks: Flowable<List<SocialNetwork>>
    val newsList: Flowable<List<News>>

    fun observeRestaurant(): Flowable<Restaurant>
    fun observeNewsList(): Flowable<List<News>>
    fun observeNotificationsEnabled(): Flowable<Boolean>
    /**
     * Returns nothing and does not go through Rx, unlike the Completable writes below.
     */
    fun setNotificationsEnabled(enabled: Boolean)
    /**
     * Read synchronously as a plain String, with no stream.
     */
    val deviceId: String

    /**
     * Emits GuestId, as observeGuestId does.
     */
    fun observeGuest(): Flowable<GuestId>

    fun observeClient(): Flowable<Client>
    fun observeRestaurantInfos(): Flowable<List<RestaurantInfo>>
    fun requestAuthCode(phone: String): Single<BaseResponse>
    fun sendFeedback(rating: BigDecimal, feedbacks: List<AppFlaw>, comment: String): Completable
    fun bookTable(time: LocalDateTime, guestsCount: Int, comment: String): Completable
    fun getAddresses(brandId: Long): Flowable<List<Address>>
    fun addAddress(data: Address): Single<Long>
    fun isClientSaved(client: Client): Boolean
    fun saveClient2(client: Client): Completable

    fun observeGuestId(): Flowable<GuestId>

    fun observeAddress(id: Long): Flowable<Address>
    fun observeOrderMode(): Flowable<OrderMode>
    /**
     * Synchronous setter, paired with the observeOrderMode stream.
     */
    fun setOrderMode(orderMode: OrderMode)
    fun saveAddress(address: Address): Completable
    fun loadNews(brandId: Long, restId: String, newsId: Long): Single<News>
    fun observeNews(newsId: Long): Flowable<News>
    fun observeAuthorized(): Flowable<Boolean>
    fun isAuthorized(): Boolean
    /**
     * The rating may be null, and tags may be an empty list.
     */
    fun rateRestaurant(brandId: Long, restId: String, rating: Int?, tags: List<Long>): Single<Boolean>

    /**
     * The brand list in the pair is mutable and the restaurant list is read-only.
     */
    fun getBrandsAndRestaurants(): Single<Pair<MutableList<BrandInfo>, List<RestaurantInfo>>>
    fun observeBrandsAndRestaurants(): Flowable<BrandsAndRestaurantsData>
    /**
     * These are the same Flowable and Order types as in the imports, written with full names.
     */
    fun observeActiveOrder(): io.reactivex.Flowable<ru.talnotec.guest.core.model.talnotec.entity.Order>
}
