package ru.talnotec.guest.core.interactor

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.math.BigDecimal
import org.threeten.bp.LocalDateTime
import ru.talnotec.guest.core.interactor.implementation.BrandsAndRestaurantsData
import ru.talnotec.guest.core.model.talnotec.api.AppFlaw
import ru.talnotec.guest.core.model.talnotec.entity.BrandInfo
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.Restaurant
import ru.talnotec.guest.core.model.talnotec.entity.RestaurantInfo
import ru.talnotec.guest.core.model.talnotec.entity.SocialNetwork

/**
 * Restaurant and news data.
 */
interface RestaurantsInteractor {
    /**
     * The social networks of the current restaurant.
     */
    val socialNetworks: Flowable<List<SocialNetwork>>
    /**
     * The news of every restaurant loaded.
     */
    val newsList: Flowable<List<News>>

    fun observeRestaurant(): Flowable<Restaurant>
    /**
     * The news of the current restaurant.
     */
    fun observeNewsList(): Flowable<List<News>>
    /**
     * Read synchronously as a plain String, with no stream.
     */
    val deviceId: String

    fun observeRestaurantInfos(): Flowable<List<RestaurantInfo>>
    fun sendFeedback(rating: BigDecimal, feedbacks: List<AppFlaw>, comment: String): Completable
    /**
     * Books a table in the current restaurant; fails with the server's reason when it refuses.
     */
    fun bookTable(time: LocalDateTime, guestsCount: Int, comment: String): Completable

    fun observeOrderMode(): Flowable<OrderMode>
    /**
     * Synchronous setter, paired with the observeOrderMode stream.
     */
    fun setOrderMode(orderMode: OrderMode)
    /**
     * Loads a news of the restaurant restaurantKey from its server (host) and stores it.
     */
    fun loadNews(restaurantKey: Long, host: String, newsId: Long): Single<News>
    fun observeNews(newsId: Long): Flowable<News>
    /**
     * Marks the news of the current restaurant seen.
     */
    fun setNewsShown(newsId: Long): Completable

    /**
     * Loads the brands and restaurants from the server and stores them. The brand list in the
     * pair is mutable and the restaurant list is read-only.
     */
    fun getBrandsAndRestaurants(): Single<Pair<MutableList<BrandInfo>, List<RestaurantInfo>>>
    /**
     * The stored brands and restaurants, after a load from the server; the first emission carries
     * the load's error when the server failed.
     */
    fun observeBrandsAndRestaurants(): Flowable<BrandsAndRestaurantsData>
    /**
     * Switches the connection to the restaurant (its key on host) and stores its data: menu,
     * options, stop list, tables, tags, news, social networks, request types and the session
     * settings. brandRestaurantIds are the restaurants of its brand.
     */
    fun loadRestaurant(id: Long, host: String, clientId: Int?, brandRestaurantIds: List<Long>): Single<Restaurant>
}
