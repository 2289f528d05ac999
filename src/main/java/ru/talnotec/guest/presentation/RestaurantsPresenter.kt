/*
 * Drives a restaurant chooser screen: it loads brands, restaurants and news through the
 * interactor, turns them into brand and restaurant items, and shows either a brand screen or a
 * restaurant list. Data reaches the view through loadBrandsAndRestaurants, which fills brandList,
 * restaurantList and newsList on the main thread and then calls refreshView. refreshView picks the
 * screen from viewMode, and selectBrand, onBackPressed and showRestaurantList change that mode.
 * Opening a restaurant, whether chosen by the user or named in an in-app message, goes through
 * loadRestaurant, and loadDisposable limits this to one load at a time. Loading restarts when the
 * network reconnects while no restaurants are loaded, or when a view attaches and no load is
 * running.
 */
package ru.talnotec.guest.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.NetworkInfo
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sqrt
import ru.talnotec.guest.R
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.interactor.implementation.BrandsAndRestaurantsData
import ru.talnotec.guest.core.model.talnotec.entity.BrandInfo
import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage
import ru.talnotec.guest.core.model.talnotec.entity.MessageType
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.core.model.talnotec.entity.RestaurantInfo
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.messaging.MessageMonitor
import ru.talnotec.guest.presentation.messaging.MessageReceiver
import ru.talnotec.guest.presentation.model.BrandItem
import ru.talnotec.guest.presentation.model.RestaurantItem
import ru.talnotec.guest.presentation.view.RestaurantsView
import ru.talnotec.util.addTo
import ru.talnotec.util.castUnchecked
import ru.talnotec.util.getLastLocation

class RestaurantsPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val messageMonitor: MessageMonitor,
    private val restaurantsInteractor: RestaurantsInteractor,
    private val prefs: PrefsContract
) : BasePresenter<RestaurantsView>(context, dispatcher), MessageReceiver {

    companion object {}

    private var newsList: List<News> = emptyList()
    private var brandList: List<BrandItem> = emptyList()
    private var restaurantList: List<RestaurantItem> = emptyList()
    /**
     * Replays the latest restaurant list, so showNewsFromNotification can wait for the first list
     * or use the one already loaded.
     */
    private val restaurantListSubject = BehaviorSubject.create<List<RestaurantItem>>()

    /**
     * Not yet disposed while a restaurant load is running; isLoading reads it, and
     * selectRestaurant starts nothing until it is disposed.
     */
    private var loadDisposable: Disposable = Disposables.disposed()
    private var brandsDisposable: Disposable = Disposables.disposed()
    private var backDisposable: Disposable = Disposables.disposed()

    /**
     * Null means no brand filter, so restaurantsForBrand returns the whole list.
     */
    private var selectedBrand: BrandItem? = null
    /**
     * Once set, it makes the next refreshView call requestLocation if more than one restaurant is
     * loaded, and that call clears it.
     */
    private var locationRequestPending = false

    private var viewMode = ViewMode.UNDEFINED

    init {
        // The subscription starts at construction, before any view attaches; while no view is
        // attached, refreshView does nothing.
        subscribeToConnectivity()
    }

    // Reloads brands and restaurants once the network is connected and nothing is loaded yet
    @SuppressLint("MissingPermission")
    private fun subscribeToConnectivity() {
        ReactiveNetwork
            .observeNetworkConnectivity(context)
            .subscribeOn(Schedulers.io())
            .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Connectivity> {
                    // A reload starts only while nothing is loaded yet. A load still running is
                    // disposed first, so only one brands subscription stays active.
                    if (restaurantList.isEmpty()) {
                        brandsDisposable.takeIf { !it.isDisposed }?.dispose()
                        loadBrandsAndRestaurants().subscribe(
                            Consumer { refreshView() },
                            Consumer { handleError(it) }
                        ).addTo(disposables).let {
                            brandsDisposable = it
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * combineLatest emits only after both sources have emitted once; after that, each new data or
     * news value yields a new pair. distinctUntilChanged drops repeats of equal data.
     */
    private fun loadBrandsAndRestaurants() = Flowable.combineLatest(
        restaurantsInteractor.observeBrandsAndRestaurants().distinctUntilChanged(),
        restaurantsInteractor.newsList,
        BiFunction { data: BrandsAndRestaurantsData, news: List<News> ->
            data to news
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(
            Consumer { (data, news) ->
                newsList = news
                // An empty restaurant list keeps the previous items. newsList is set first, then
                // brandList, because mapBrands uses the news for unread ids and mapRestaurants
                // reads brandList for brand images.
                if (data.restaurants.isNotEmpty()) {
                    brandList = mapBrands(data.brands, data.restaurants)
                    updateRestaurants(mapRestaurants(data.restaurants))
                }

                // An error carried inside the data is reported, but the pair is still emitted, so
                // the subscriber still refreshes the view.
                data.error?.let { error ->
                    handleError(error)
                }
            }
        )

    private fun findLastLocation(): Location? {
        val mgr: LocationManager = context.getSystemService(Context.LOCATION_SERVICE).castUnchecked()
        // A null result means no last known location; callers pass this to the view as a flag.
        return mgr.getLastLocation(context)
    }

    private fun restaurantsForBrand(): List<RestaurantItem> {
        val brand = selectedBrand
        return brand?.let {
            // Example: with brand 7 selected and restaurants of brands 7, 7 and 3, this gives the
            // two brand-7 items in ascending currentDistance.
            restaurantList.filter { it.brandId == brand.id }.sortedBy { it.currentDistance }
        } ?: restaurantList
    }

    private fun showBrands() {
        viewMode = ViewMode.BRANDS
        activeView?.showBrandsAndRestaurants(
            brandList,
            restaurantsForBrand(),
            findLastLocation() != null
        )
    }

    private fun showRestaurantList() {
        viewMode = ViewMode.RESTAURANTS
        // With exactly one restaurant, the list is skipped and that restaurant opens at once.
        if (restaurantList.size == 1) {
            selectRestaurant(restaurantList.first())
        } else {
            activeView?.showRestaurants(
                restaurantsForBrand(),
                brandList.size <= 1,
                findLastLocation() != null
            )
        }
    }

    private fun refreshView() {
        activeView?.let { view ->
            when (viewMode) {
                // On first display, the brand screen is used only when there are at least two
                // brands. Otherwise the restaurant list opens and the location request is armed.
                ViewMode.UNDEFINED -> if (brandList.size > 1) {
                    showBrands()
                } else {
                    locationRequestPending = true
                    showRestaurantList()
                }
                ViewMode.BRANDS -> showBrands()
                ViewMode.RESTAURANTS -> showRestaurantList()
            }
            // The location is requested at most once per pending flag, and only when more than one
            // restaurant is listed.
            if (locationRequestPending && restaurantList.size > 1) {
                locationRequestPending = false
                view.requestLocation()
            }
        }
    }

    enum class ViewMode {
        UNDEFINED,
        BRANDS,
        RESTAURANTS
    }

    val brandTitle: String
        get() {
            // Empty when no brand is selected. It is also empty when the brand has at most one
            // loaded restaurant; for example, two restaurants of that brand give its name.
            val brandId = selectedBrand?.id ?: return ""
            return if (restaurantList.count { it.brandId == brandId } > 1) {
                selectedBrand?.name ?: ""
            } else
                ""
        }

    /**
     * True only when the restaurant list is shown and there is more than one brand to go back to.
     */
    val isRestaurantsMode
        get() = viewMode == ViewMode.RESTAURANTS && brandList.size > 1

    val isLoading: Boolean
        get() = !loadDisposable.isDisposed

    val hasLocationAllowedStored
        get() = prefs.userSettings.hasLocationAllowedStored()

    val isLocationAllowed: Boolean
        get() = prefs.userSettings.isLocationAllowed

    fun setLocationAllowed(allowed: Boolean) {
        prefs.userSettings.isLocationAllowed = allowed
    }

    fun markLocationRequestPending() {
        locationRequestPending = true
    }

    /**
     * A new request starts only after the previous one has ended. Its values are ignored here, and
     * only errors are reported.
     */
    fun subscribeBackFromMain() {
        backDisposable.apply {
            if (isDisposed) {
                restaurantsInteractor
                    .getBrandsAndRestaurants()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Any> {}, Consumer { handleError(it) })
                    .addTo(disposables)
                    .let {
                        backDisposable = it
                    }
            }
        }
    }

    /**
     * Always consumes the back press. It clears the brand filter, so the brand screen is shown
     * with every restaurant.
     */
    fun onBackPressed(): Boolean {
        activeView?.run {
            viewMode = ViewMode.BRANDS
            selectedBrand = null
            showBrandsAndRestaurants(brandList, restaurantsForBrand(), findLastLocation() != null)
        }
        return true
    }

    fun onRefresh() {
        // Does nothing until some restaurants are loaded; onRefreshRequested refreshes the view
        // without this check.
        if (restaurantList.isNotEmpty()) {
            refreshView()
        }
    }

    private fun updateRestaurants(items: List<RestaurantItem>) {
        // The subject is fed before the field is set, so its subscribers receive the same list
        // that restaurantList will hold.
        restaurantListSubject.onNext(items)
        restaurantList = items
    }

    fun selectBrand(id: Long) {
        activeView?.run {
            // If the id matches no brand, selectedBrand becomes null and the full list is used.
            selectedBrand = brandList.firstOrNull { it.id == id }
            val restaurantsForSelectedBrand = restaurantsForBrand()
            if (restaurantsForSelectedBrand.size == 1) {
                selectRestaurant(restaurantsForSelectedBrand.first())
                // The filter is cleared after a single-restaurant brand is opened, so the next
                // screen does not keep it.
                selectedBrand = null
            } else {
                showRestaurantList()
            }
        }
    }

    fun onRefreshRequested() {
        refreshView()
    }

    fun selectRestaurant(item: RestaurantItem) {
        // Ignored while another restaurant load is still running.
        if (loadDisposable.isDisposed) {
            showProgress(getString(R.string.progress_load_restaurant_data, item.name))
            loadRestaurant(item.id, item.host, item.clientId) {
                // The chooser closes only with at most one brand and at most one restaurant.
                activeView?.openMainScreen(item.id, brandList.size < 2 && restaurantList.size < 2)
            }
        }
    }

    override fun onMessage(message: InAppMessage): Boolean {
        // Any running restaurant load is cancelled, so the message's load can start. The message
        // is always reported as handled.
        loadDisposable.dispose()
        if (message.type == MessageType.NEWS) {
            showNewsFromNotification(message)
        } else {
            loadRestaurantFromMessage(message)
        }
        return true
    }

    private fun showNewsFromNotification(message: InAppMessage) {
        // A news id of zero is handled as a plain restaurant message.
        if (message.newsId == 0L) {
            loadRestaurantFromMessage(message)
            return
        }
        restaurantListSubject.firstOrError()
            .doOnSuccess(
                Consumer {
                    showProgress(getString(R.string.progress_loading_news, message.title))
                }
            )
            .map { list ->
                list.first { it.id == message.restaurantKey }
            }
            .flatMap { restaurant ->
                restaurantsInteractor
                    .loadNews(message.restaurantKey, message.host, message.newsId)
                    .timeout(10, TimeUnit.SECONDS)
                    .map { news: News -> Pair<RestaurantItem, News?>(restaurant, news) }
                    .onErrorReturn { restaurant to null }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(
                Action {
                    // Runs on success and on error, so the progress shown in doOnSuccess is hidden
                    // in both cases.
                    hideProgress()
                }
            )
            .subscribe(
                Consumer { (restaurant, news) ->
                    activeView?.showNewsForRestaurant(
                        news ?: News(
                            message.newsId,
                            message.restaurantKey,
                            message.title,
                            message.body
                        ), restaurant
                    )
                },
                Consumer {
                    // If the restaurant key is not found, this loads the restaurant and shows the
                    // message instead.
                    loadRestaurantFromMessage(message)
                }
            )
            .addTo(disposables)
    }


    private fun loadRestaurantFromMessage(message: InAppMessage) {
        val progressTitle = when (message.type) {
            MessageType.NEWS -> getString(R.string.progress_loading_news, message.title)
            MessageType.PENDING_ORDER -> getString(R.string.progress_loading_order)
            else -> getString(R.string.progress_loading_restaurant)
        }
        showProgress(progressTitle)
        // Messages carry no client id, so null is passed.
        loadRestaurant(message.restaurantKey, message.host, null) {
            activeView?.showInAppMessage(message)
        }
    }

    private fun loadRestaurant(id: Long, host: String, clientId: Int?, onLoaded: () -> Unit) {
        // Collects the ids of every restaurant whose brand matches the target. Example: A and B
        // are brand 1 and C is brand 2; loading A gives [A, B]. If nothing matches both id and
        // host, the list is empty, and several matches repeat ids.
        val brandRestaurantIds = restaurantList
            .filter { it.id == id && it.host == host }
            .flatMap { rest -> restaurantList.filter { it.brandId == rest.brandId } }
            .map { it.id }

        restaurantsInteractor
            .loadRestaurant(id, host, clientId, brandRestaurantIds)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(
                Action {
                    // Disposing here marks the load as finished for isLoading and for the checks
                    // in selectRestaurant.
                    hideProgress()
                    loadDisposable.dispose()
                }
            )
            .subscribe(
                Consumer { onLoaded() },
                Consumer { handleError(it) }
            )
            .addTo(disposables)
            .let {
                loadDisposable = it
            }
    }

    fun findNearestRestaurant(latitude: Double, longitude: Double) {
        restaurantsForBrand()
            .firstOrNull {
                // Restaurants with invalid coordinates are skipped, and their currentDistance is
                // left unchanged.
                if (!it.isCoordinatesValid)
                    return@firstOrNull false

                // Equirectangular approximation, 111.2 km per degree
                val latitudeRad = Math.PI * latitude / 180
                // Example: at latitude 55.0 with a restaurant at 55.005 and the same longitude,
                // distance = 111.2 × 0.005 ≈ 0.556.
                val distance = 111.2 * sqrt(
                    (latitude - it.latitude!!) * (latitude - it.latitude!!) +
                        (longitude - it.longitude!!) * cos(latitudeRad) * (longitude - it.longitude!!) * cos(latitudeRad)
                )
                // Writes the distance into every item checked until a match is found;
                // restaurantsForBrand later sorts by this value.
                it.currentDistance = distance
                // Holds when distance is at most 1, so 0.556 passes and 1.2 does not. The first
                // match in list order is offered.
                distance.times(100) <= 100
            }?.let {
                activeView?.offerNearestRestaurant(it)
            }
    }

    override fun attachView(view: RestaurantsView) {
        super.attachView(view)
        messageMonitor.addReceiver(this)
        // If no brands load is running, one starts and refreshes the view when data arrives.
        // Otherwise the block yields null and the view is refreshed at once from the current
        // lists.
        brandsDisposable
            .takeIf { it.isDisposed }
            ?.let {
                loadBrandsAndRestaurants().subscribe(
                    Consumer {
                        refreshView()
                    },
                    Consumer {
                        handleError(it)
                    }
                ).addTo(disposables).let {
                    brandsDisposable = it
                }
            } ?: refreshView()
    }

    override fun detachView(view: RestaurantsView) {
        // The receiver is removed before the base detach, so no message is handled once the view
        // has gone.
        messageMonitor.removeReceiver(this)
        super.detachView(view)
    }

    private fun mapBrands(infoList: List<BrandInfo>, restaurants: List<RestaurantInfo>) =
        infoList.map { info ->
            val brandRestaurants = restaurants.filter { it.brandId == info.id }
            BrandItem(
                info.id,
                info.name,
                info.image,
                info.restCount,
                brandRestaurants.sumBy { it.bonuses },
                mutableListOf<Int>().apply {
                    // Unread ids from all of the brand's restaurants go into one list. Example:
                    // newsIds [1, 2, 3] with news 2 shown gives [1, 3].
                    brandRestaurants.forEach { restaurant ->
                        val shownIds = newsList.filter { it.restaurantKey == restaurant.restaurantKey && it.shown }.map { it.id.toInt() }
                        val unreadIds = restaurant.newsIds.minus(shownIds)

                        addAll(unreadIds)
                    }
                },
                false
            )
        }

    private fun mapRestaurants(restaurants: List<RestaurantInfo>) =
        restaurants.map { info ->
            val shown = newsList.filter { info.restaurantKey == it.restaurantKey && it.shown }
            val shownIds = shown.map { it.id.toInt() }
            // Ids of news already marked shown for this restaurant are removed; news missing from
            // newsList stays unread.
            val unreadIds = info.newsIds.minus(shownIds)
            val brand = brandList.firstOrNull { info.brandId == it.id }
            RestaurantItem(
                info.restaurantKey,
                info.host,
                info.name,
                info.address,
                info.imageUrl,
                info.id,
                info.brandId,
                info.bonuses,
                info.latitude.toDoubleOrNull(),
                info.longitude.toDoubleOrNull(),
                unreadIds,
                false,
                info.clientId,
                brand?.image ?: ""
            )
        }
}
