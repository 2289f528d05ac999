/*
 * Builds the app's storage, API and interactors the way its modules do, pointed at a local
 * GuestServer. Tests reach a state with loadRestaurant or withOrders and wait for background
 * writes with lines and awaitFirst. switchToDelivery changes the order mode reliably, and close
 * releases the database and server. Because orders is lazy, a restaurant should be loaded before
 * it is first touched.
 */
package ru.talnotec.guest.core

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.implementation.OrdersInteractorImpl
import ru.talnotec.guest.core.interactor.implementation.ProductsInteractorImpl
import ru.talnotec.guest.core.interactor.implementation.RestaurantsInteractorImpl
import ru.talnotec.guest.core.model.talnotec.api.TalnotecGuestApiImpl
import ru.talnotec.guest.core.model.talnotec.api.stub.TalnotecGuestApiStub
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.model.talnotec.entity.Order
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.di.module.StorageModule
import ru.talnotec.guest.stub.server.GuestServer

/**
 * The core of the app joined as the program joins it (one preferences object, one database, the
 * three interactors), talking to the guest server stand-in on loopback through the server-URL
 * preference.
 */
internal class CoreFixture {
    /**
     * The server starts as soon as the fixture is made, so each fixture must be closed to stop it.
     */
    val server: GuestServer = GuestServer.startSample()
    val context = RuntimeEnvironment.getApplication()
    private val storage = StorageModule()
    /**
     * The connection preference points at the server before the API and interactors are built from
     * prefs.
     */
    val prefs = storage.providePrefs(
        context,
        storage.provideConnectionPrefs(context),
        storage.provideDevicePrefs(context),
        storage.provideUserSettingsPrefs(context)
    ).apply { connection.guestBaseUrl = server.baseUrl }
    val database = storage.provideDatabase(context)
    private val api = TalnotecGuestApiImpl(prefs, TalnotecGuestApiStub(database))
    val restaurants = RestaurantsInteractorImpl(context, prefs, api, database)
    val products = ProductsInteractorImpl(prefs, api, database)
    /** Made on first use: after a restaurant is loaded, its orders are read for its key at once. */
    val orders by lazy { OrdersInteractorImpl(context, prefs, api, database, Dispatcher(), products, restaurants) }

    /**
     * blockingGet waits for the load and throws any load error straight into the test.
     */
    fun loadRestaurant(key: Long = 101) = restaurants.loadRestaurant(key, server.baseUrl, 1, emptyList()).blockingGet()

    /** Restaurant 101 loaded, and its current order made for its key. */
    fun withOrders() = apply {
        loadRestaurant(101)
        // The key is passed as the number 101 but compared as the string "101" on the order.
        orders.getCurrentOrder().awaitFirst { it.restaurantKey == "101" }
    }

    /** The current order's lines once they match: the order's writes land in the background. */
    fun lines(predicate: (List<OrderItem>) -> Boolean) = orders.getCurrentOrder().firstOrError()
        .flatMapPublisher { order -> database.orderItemDao().observeItemsByOrderId(order.id) }
        .awaitFirst(predicate)

    fun close() {
        database.close()
        server.stop()
    }
}

/**
 * Delivery as the order mode, set again until the current order follows: the orders' preference
 * observer attaches on a new thread, and a change made before it has attached is not seen.
 */
fun RestaurantsInteractor.switchToDelivery(orders: OrdersInteractor): Order {
    // One 15 s deadline covers all tries, and each try waits up to 500 ms.
    val end = System.currentTimeMillis() + 15000
    while (true) {
        setOrderMode(OrderMode.DELIVERY)
        // The time-limited take ends the stream after 500 ms. Then firstElement completes empty,
        // blockingGet returns null and the loop sets the mode again.
        orders.getCurrentOrder().filter { orders.isDeliveryOrder(it) }.take(500, TimeUnit.MILLISECONDS)
            .firstElement().blockingGet()?.let { return it }
        // Checked only after a try, so at least one try always runs before IllegalStateException
        // is thrown.
        check(System.currentTimeMillis() < end) { "no delivery order within 15 s" }
    }
}

/** Runs database writes off the main thread, where Room refuses them, and waits for them. */
fun offMainThread(write: () -> Unit) = Completable.fromAction(write).subscribeOn(Schedulers.io()).blockingAwait()

/** The first value of this stream that matches, waiting for the app's background work. */
fun <T> Flowable<T>.awaitFirst(predicate: (T) -> Boolean): T =
    filter(predicate).timeout(15, TimeUnit.SECONDS).blockingFirst()
