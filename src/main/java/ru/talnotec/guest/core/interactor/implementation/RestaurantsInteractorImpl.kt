/*
 * Serves the current restaurant's data and moves the app from one restaurant to another.
 * loadRestaurant points the connection prefs at the restaurant's host and key, fetches
 * getCommonData and stores it through storeCommonData; if any step fails, it puts the previous
 * host and key back. Streams tied to the restaurant go through forCurrentRestaurant and switch
 * when the stored key changes. Server calls run on the io scheduler. A failing result code becomes
 * an IllegalStateException with the server's text or a string resource.
 */
package ru.talnotec.guest.core.interactor.implementation

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.math.BigDecimal
import org.threeten.bp.LocalDateTime
import ru.talnotec.guest.BuildConfig
import ru.talnotec.guest.core.R
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.model.talnotec.api.AppFlaw
import ru.talnotec.guest.core.model.talnotec.api.AppReviewData
import ru.talnotec.guest.core.model.talnotec.api.BaseResponse
import ru.talnotec.guest.core.model.talnotec.api.BookingData
import ru.talnotec.guest.core.model.talnotec.api.CommonDataResponse
import ru.talnotec.guest.core.model.talnotec.api.GuestApi
import ru.talnotec.guest.core.model.talnotec.api.TalnotecApi
import ru.talnotec.guest.core.model.talnotec.api.isFail
import ru.talnotec.guest.core.model.talnotec.api.model.ClientData
import ru.talnotec.guest.core.model.talnotec.entity.BrandInfo
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.Restaurant
import ru.talnotec.guest.core.model.talnotec.entity.RestaurantInfo
import ru.talnotec.guest.core.model.talnotec.entity.SocialNetwork
import ru.talnotec.guest.core.storage.GuestDatabase
import ru.talnotec.guest.core.storage.preference.ConnectionPrefs
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.core.storage.preference.SessionPrefs
import ru.talnotec.util.currentTimeSeconds
import ru.talnotec.util.subscribeOnIo

/**
 * Brands, restaurants and the data of the current restaurant: the connection's restaurant key
 * (prefs.connection.restaurantKey) names it, and loadRestaurant fills the database and the session
 * preferences with its data.
 */
internal class RestaurantsInteractorImpl(
  private val context: Context,
  private val prefs: PrefsContract,
  private val talnotecApi: TalnotecApi,
  private val database: GuestDatabase
) : RestaurantsInteractor {

  /**
   * As in every forCurrentRestaurant stream, startWith(0L) makes it emit for the stored key at
   * once. map replaces the pref value by the key, distinctUntilChanged skips a rewrite of the same
   * key, and switchMap drops the old restaurant's query.
   */
  override val socialNetworks: Flowable<List<SocialNetwork>>
    get() = forCurrentRestaurant { key -> database.socialNetworkDao().observeByRestaurant(key) }

  /**
   * Unlike observeNewsList, this holds the news of every restaurant stored.
   */
  override val newsList: Flowable<List<News>>
    get() = database.newsDao().observeAll()

  override val deviceId: String
    get() = prefs.device.deviceId

  override fun observeRestaurant(): Flowable<Restaurant> =
    forCurrentRestaurant { key -> database.restaurantDao().observeById(key) }

  override fun observeNewsList(): Flowable<List<News>> =
    forCurrentRestaurant { key -> database.newsDao().observeByRestaurant(key) }

  override fun observeNews(newsId: Long): Flowable<News> =
    forCurrentRestaurant { key -> database.newsDao().observeById(newsId, key) }

  override fun setNewsShown(newsId: Long): Completable =
    Completable.fromAction { database.newsDao().setShown(newsId, prefs.connection.restaurantKey) }.subscribeOnIo()

  override fun observeRestaurantInfos(): Flowable<List<RestaurantInfo>> =
    database.restaurantInfoDao().observeAll()

  /**
   * The same seed pattern: the mode is emitted at once, and again only when a write changes it,
   * since the long from observeLong is replaced by prefs.session.orderMode.
   */
  override fun observeOrderMode(): Flowable<OrderMode> =
    prefs.session.observeLong(SessionPrefs.PREF_ORDER_MODE)
      .startWith(0L)
      .map { prefs.session.orderMode }
      .distinctUntilChanged()

  override fun setOrderMode(orderMode: OrderMode) {
    prefs.session.orderMode = orderMode
  }

  /**
   * A fail code ends in an IllegalStateException carrying resultInfo as is, which may be blank
   * here because failureText is not used.
   */
  override fun sendFeedback(rating: BigDecimal, feedbacks: List<AppFlaw>, comment: String): Completable =
    talnotecApi.guestApi.sendAppReview(AppReviewData(prefs.device.deviceId, rating, feedbacks, comment))
      .subscribeOnIo()
      .doOnSuccess { response ->
        if (response.isFail) throw IllegalStateException(response.resultInfo)
      }
      .ignoreElement()

  override fun bookTable(time: LocalDateTime, guestsCount: Int, comment: String): Completable {
    val data = BookingData(
      prefs.device.deviceId,
      prefs.connection.restaurantKey,
      time.toString(),
      guestsCount,
      comment
    )
    return talnotecApi.guestApi.book(data)
      .subscribeOnIo()
      .doOnSuccess { response ->
        if (response.isFail) throw IllegalStateException(response.failureText(R.string.error_booking_failed))
      }
      .ignoreElement()
  }

  /**
   * defer holds the request until subscription. apiFor uses the host's server unless host is blank
   * or the stub is on. restaurantKey comes from the caller, not from prefs, so the news is filed
   * under that restaurant.
   */
  override fun loadNews(restaurantKey: Long, host: String, newsId: Long): Single<News> =
    Single.defer { apiFor(host).getNews(newsId) }
      .subscribeOnIo()
      .map { response ->
        if (response.isFail) throw IllegalStateException(response.failureText(R.string.error_news_not_loaded))
        response.news.also { news ->
          news.restaurantKey = restaurantKey
          // A news seen before stays seen.
          news.shown = newsId in database.newsDao().getShownIds(restaurantKey)
          database.newsDao().insert(listOf(news))
        }
      }

  override fun getBrandsAndRestaurants(): Single<Pair<MutableList<BrandInfo>, List<RestaurantInfo>>> =
    Single.defer { talnotecApi.guestApi.getRestaurants(ClientData(BuildConfig.CLIENT_ID, prefs.device.deviceId)) }
      .subscribeOnIo()
      .map { response ->
        if (response.isFail) throw IllegalStateException(response.failureText(R.string.error_restaurants_not_loaded))
        val brands = response.brands.toMutableList()
        val restaurants = response.restaurants
        // Delete and insert share one transaction, so readers see the old lists or the new ones,
        // never empty tables between the steps.
        database.runInTransaction {
          database.brandInfoDao().deleteAll()
          database.brandInfoDao().insert(brands)
          database.restaurantInfoDao().deleteAll()
          database.restaurantInfoDao().insert(restaurants)
        }
        brands to restaurants
      }

  /**
   * The fetch's outcome becomes a list of at most one error, so a failed fetch still leads on to
   * the stored rows.
   */
  override fun observeBrandsAndRestaurants(): Flowable<BrandsAndRestaurantsData> =
    getBrandsAndRestaurants()
      .map { emptyList<Throwable>() }
      .onErrorReturn { listOf(it) }
      .flatMapPublisher { errors ->
        // The stored rows stay when the server fails; its error goes with the first of them only.
        var error = errors.firstOrNull()
        // combineLatest emits once both tables have emitted, then on every change. The lambda
        // clears error after its first use, so with the server down the first emission carries the
        // error with the old rows and later ones carry null.
        Flowable.combineLatest(
          database.brandInfoDao().observeAll(),
          database.restaurantInfoDao().observeAll(),
          BiFunction { brands: List<BrandInfo>, restaurants: List<RestaurantInfo> ->
            BrandsAndRestaurantsData(brands, restaurants, error).also { error = null }
          })
      }

  override fun loadRestaurant(id: Long, host: String, clientId: Int?, brandRestaurantIds: List<Long>): Single<Restaurant> =
    Single.defer {
      val previousUrl = prefs.connection.guestBaseUrl
      val previousKey = prefs.connection.restaurantKey
      // The connection follows the restaurant: its server and key serve every call from now on,
      // unless its data cannot be loaded.
      if (host.isNotBlank()) prefs.connection.guestBaseUrl = host
      // The key is set even when host is blank, which keeps the previous server. Streams that
      // follow the key may switch before the new data is stored.
      prefs.connection.restaurantKey = id
      talnotecApi.guestApi
        .getCommonData(id, currentTimeSeconds(), prefs.device.locale.language, prefs.device.deviceId)
        .map { response ->
          if (response.isFail) throw IllegalStateException(response.failureText(R.string.error_restaurant_not_loaded))
          // storeCommonData runs inside map, so a database failure also reaches doOnError and
          // restores the connection.
          storeCommonData(id, response)
        }
        .doOnError {
          prefs.connection.guestBaseUrl = previousUrl
          prefs.connection.restaurantKey = previousKey
        }
    }
      .subscribeOnIo()

  /**
   * The menu, options, stop list, tables, tags and request types are those of one restaurant and
   * replace the stored ones; news and social networks are kept by restaurant.
   */
  private fun storeCommonData(key: Long, response: CommonDataResponse): Restaurant {
    // The stored row always has id equal to key, whatever the server sent; without a restaurant, a
    // bare Restaurant(key) is stored.
    val restaurant = (response.restaurant ?: Restaurant(key)).apply { id = key }
    // Read before the transaction deletes this restaurant's news, so shown flags survive: shown
    // ids {3, 5} with new news 3 and 4 leave 3 shown and 4 not.
    val shownNews = database.newsDao().getShownIds(key)
    response.news.forEach {
      it.restaurantKey = key
      it.shown = it.id in shownNews
    }
    response.socialNetworks.forEach { it.restaurantKey = key }
    // deleteByRestaurant touches only this key, so news and social networks of other restaurants
    // remain while the menu-wide tables are emptied and refilled.
    database.runInTransaction {
      database.restaurantDao().insert(restaurant)
      database.menuDao().deleteAll()
      database.menuDao().insertProducts(response.products)
      database.specificityDao().deleteAll()
      database.specificityDao().insertSpecificities(response.specificities)
      database.stopListDao().deleteAll()
      database.stopListDao().insertStopLists(response.stopList)
      database.tableDao().deleteAll()
      database.tableDao().insertTables(response.tables)
      database.productTagDao().deleteAll()
      database.productTagDao().insert(response.tags)
      database.requestTypeDao().deleteAll()
      database.requestTypeDao().insert(response.requestTypes)
      database.newsDao().deleteByRestaurant(key)
      database.newsDao().insert(response.news)
      database.socialNetworkDao().deleteByRestaurant(key)
      database.socialNetworkDao().insert(response.socialNetworks)
    }
    with(prefs.session) {
      lastRestaurant = key
      // orderMode decides the sale target that observeSpecificitiesForSale in
      // ProductsInteractorImpl uses for streams subscribed from now on.
      orderMode = response.orderMode
      saleTarget = response.saleTarget
      deliveryTypes = response.deliveryTypes
      paymentTypes = response.paymentTypes
      deliveryMinSum = response.deliveryMinSum
      isBonusesUsageEnabled = response.isBonusesUsageEnabled
      isBookingSupported = response.isBookingSupported
      isMerchantAvailable = response.isMerchantAvailable
      isNonDeliveryMerchantAvailable = response.isNonDeliveryMerchantAvailable
      isDiscountCalcEnabled = response.isDiscountCalcEnabled
      setHasStopList(response.stopList.isNotEmpty())
    }
    return restaurant
  }

  /**
   * The stream of the current restaurant, switched when the connection's restaurant key changes.
   */
  private fun <T> forCurrentRestaurant(source: (Long) -> Flowable<T>): Flowable<T> =
    prefs.connection.observeLong(ConnectionPrefs.PREF_RESTAURANT_KEY)
      .startWith(0L)
      .map { prefs.connection.restaurantKey }
      .distinctUntilChanged()
      .switchMap { key -> source(key) }

  /**
   * The server at host, or the offline stub while it is on.
   */
  private fun apiFor(host: String): GuestApi =
    if (host.isBlank() || prefs.connection.isStubEnabled) talnotecApi.guestApi else talnotecApi.getGuestApi(host)

  /**
   * The server's text wins; a blank resultInfo falls back to the string resource, so "" becomes,
   * for example, the text of error_booking_failed.
   */
  private fun BaseResponse.failureText(defaultText: Int): String =
    resultInfo.ifBlank { context.getString(defaultText) }
}
