/*
 * Tells Dagger how to build each screen's presenter, plus the Cache and OrderDataBuilder helpers
 * that some presenters receive. Each @Provides method lists its dependencies as parameters, and
 * Dagger resolves them by type from the component graph: Context, the analytics Dispatcher, the
 * interactors, MessageMonitor, and the preferences bound in StorageModule. Each method then passes
 * them straight to a constructor. None of these methods declares a scope, so every injection point
 * gets a newly built object. PrefsContract is the exception: it is @Singleton in StorageModule, so
 * every presenter that takes it shares one instance. No call order is required; when a presenter
 * needs a Cache or OrderDataBuilder, Dagger calls provideCache or provideOrderDataBuilder first.
 */
package ru.talnotec.guest.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.presentation.AboutAppPresenter
import ru.talnotec.guest.presentation.BookingPresenter
import ru.talnotec.guest.presentation.ClientPresenter
import ru.talnotec.guest.presentation.DeliveryInfoPresenter
import ru.talnotec.guest.presentation.FavoritesPresenter
import ru.talnotec.guest.presentation.ItemEditorPresenter
import ru.talnotec.guest.presentation.NavigationPresenter
import ru.talnotec.guest.presentation.NewsListPresenter
import ru.talnotec.guest.presentation.NewsPresenter
import ru.talnotec.guest.presentation.NotifPresenter
import ru.talnotec.guest.presentation.OrderCheckoutPresenter
import ru.talnotec.guest.presentation.ProductPresenter
import ru.talnotec.guest.presentation.ProductsPresenter
import ru.talnotec.guest.presentation.RestaurantMapPresenter
import ru.talnotec.guest.presentation.RestaurantPresenter
import ru.talnotec.guest.presentation.RestaurantRatingPresenter
import ru.talnotec.guest.presentation.RestaurantsPresenter
import ru.talnotec.guest.presentation.SearchPresenter
import ru.talnotec.guest.presentation.SearchProductsPresenter
import ru.talnotec.guest.presentation.SelectAddressPresenter
import ru.talnotec.guest.presentation.SettingsPresenter
import ru.talnotec.guest.presentation.SpecifPresenter
import ru.talnotec.guest.presentation.adapter.OrderDataBuilder
import ru.talnotec.guest.presentation.messaging.MessageMonitor
import ru.talnotec.guest.presentation.order.OrderPresenter
import ru.talnotec.guest.presentation.order.OrdersHistoryPresenter
import ru.talnotec.guest.presentation.storage.Cache
import ru.talnotec.guest.presentation.storage.CacheImpl

/**
 * Содержит сведения о зависимостях из этой группы, которые назначаются через презентеры
 */

@Module
class PresenterModule {

    /**
     * Предоставляет зависимость [Cache] по необходимости
     */
    @Provides
    fun provideCache(context: Context) : Cache{
        // Unscoped, so each request calls this again and gets a separate CacheImpl over the same
        // Context. For example, NavigationPresenter and DeliveryInfoPresenter each get their own
        // instance. Sharing one instance would take a scope annotation on this method and the same
        // scope on the component.
        return CacheImpl(context)
    }

    /**
     * Предоставляет зависимость [ProductsPresenter] по необходимости
     */
    @Provides
    fun provideProductsPresenter(context: Context,
                                 dispatcher: Dispatcher,
                                 productsInteractor : ProductsInteractor,
                                 ordersInteractor: OrdersInteractor,
                                 restaurantsInteractor: RestaurantsInteractor
    ) : ProductsPresenter{
        // Dagger matches these parameters by type, not by name or position. Only the argument
        // order in this constructor call must line up with ProductsPresenter's constructor.
        return ProductsPresenter(context, dispatcher, productsInteractor, ordersInteractor, restaurantsInteractor)
    }

    /**
     * Builds SearchProductsPresenter from the same five dependencies as ProductsPresenter. Because
     * no scope is declared, each injection gets a fresh presenter.
     */
    @Provides
    fun provideSearchProductsPresenter(context: Context,
                                 dispatcher: Dispatcher,
                                 productsInteractor : ProductsInteractor,
                                 ordersInteractor: OrdersInteractor,
                                 restaurantsInteractor: RestaurantsInteractor
    ) : SearchProductsPresenter{
        return SearchProductsPresenter(context, dispatcher, productsInteractor, ordersInteractor, restaurantsInteractor)
    }

    /**
     * SpecifPresenter takes the same five dependencies in the same order as ProductsPresenter and
     * SearchProductsPresenter.
     */
    @Provides
    fun provideSpecifPresenter(context: Context,
                                 dispatcher: Dispatcher,
                                 productsInteractor : ProductsInteractor,
                                 ordersInteractor: OrdersInteractor,
                                 restaurantsInteractor: RestaurantsInteractor
    ) : SpecifPresenter{
        return SpecifPresenter(context, dispatcher, productsInteractor, ordersInteractor, restaurantsInteractor)
    }

    /**
     * Предоставляет зависимость [RestaurantMapPresenter] по необходимости
     */
    @Provides
    fun provideRestaurantMapPresenter(context: Context,
                                      dispatcher: Dispatcher,
                                      restaurantsInteractor: RestaurantsInteractor
    ) : RestaurantMapPresenter{
        // The three-argument shape (Context, Dispatcher, RestaurantsInteractor) repeats for the
        // address, settings, news, booking and about screens. None of those presenters reaches
        // products, orders or preferences through this module.
        return RestaurantMapPresenter(context, dispatcher, restaurantsInteractor)
    }

    /**
     * Предоставляет зависимость [SelectAddressPresenter] по необходимости
     */
    @Provides
    fun provideSelectAddressPresenter(context: Context,
                                      dispatcher: Dispatcher,
                                      restaurantsInteractor: RestaurantsInteractor
    ) : SelectAddressPresenter{
        return SelectAddressPresenter(context, dispatcher, restaurantsInteractor)
    }

    /**
     * Предоставляет зависимость [SettingsPresenter] по необходимости
     */
    @Provides
    fun provideSettingsPresenter(context: Context,
                                 dispatcher: Dispatcher,
                                 restaurantsInteractor: RestaurantsInteractor
    ) : SettingsPresenter{
        // The settings presenter gets no PrefsContract here, so any settings it reads come through
        // RestaurantsInteractor or Context.
        return SettingsPresenter(context, dispatcher, restaurantsInteractor)
    }

    /**
     * Предоставляет зависимость [OrderDataBuilder] по необходимости
     */
    @Provides
    fun provideOrderDataBuilder(context: Context,
                                restaurantsInteractor: RestaurantsInteractor,
                                productsInteractor: ProductsInteractor,
                                ordersInteractor: OrdersInteractor) : OrderDataBuilder{
        // OrderDataBuilder takes no Dispatcher. It is unscoped, so OrderPresenter,
        // DeliveryInfoPresenter and OrderCheckoutPresenter each get a separate builder. Any state
        // one builder keeps stays with the presenter that received it.
        return OrderDataBuilder(context, restaurantsInteractor, productsInteractor, ordersInteractor)
    }


    /**
     * Предоставляет зависимость [ItemEditorPresenter] по необходимости
     */
    @Provides
    fun provideItemEditorPresenter(context: Context, dispatcher: Dispatcher,
                                   productsInteractor: ProductsInteractor,
                                   ordersInteractor: OrdersInteractor
    ) : ItemEditorPresenter{
        // The item editor gets products and orders but no RestaurantsInteractor.
        return ItemEditorPresenter(context, dispatcher, productsInteractor, ordersInteractor)
    }

    /**
     * Предоставляет зависимость [NewsListPresenter] по необходимости
     */
    @Provides
    fun provideNewsListPresenter(context: Context,
                                 dispatcher: Dispatcher,
                                 restaurantsInteractor: RestaurantsInteractor
    ) : NewsListPresenter{
        return NewsListPresenter(context, dispatcher, restaurantsInteractor)
    }

    /**
     * Предоставляет зависимость [NewsPresenter] по необходимости
     */
    @Provides
    fun provideNewsPresenter(context: Context,
                             dispatcher: Dispatcher,
                             restaurantsInteractor: RestaurantsInteractor
    ) : NewsPresenter{
        // NewsPresenter gets the same three dependencies as NewsListPresenter, but each screen
        // receives its own separately built presenter.
        return NewsPresenter(context, dispatcher, restaurantsInteractor)
    }

    /**
     * Предоставляет зависимость [RestaurantsPresenter] по необходимости
     */
    @Provides
    fun provideRestaurantsPresenter(context: Context, dispatcher: Dispatcher,
                                    messageMonitor: MessageMonitor,
                                    interactor: RestaurantsInteractor,
                                    prefs: PrefsContract) : RestaurantsPresenter {
        // PrefsContract here resolves to StorageModule.providePrefs, one Preferences for the app.
        return RestaurantsPresenter(context, dispatcher, messageMonitor, interactor, prefs)
    }

    /**
     * Предоставляет зависимость [BookingPresenter] по необходимости
     */
    @Provides
    fun provideBookingPresenter(context: Context, dispatcher: Dispatcher,
                                    restInteractor: RestaurantsInteractor) : BookingPresenter {
        // The parameter is named restInteractor, but Dagger binds it by its RestaurantsInteractor
        // type, so the name has no effect on resolution.
        return BookingPresenter(context, dispatcher, restInteractor)
    }
    /**
     * Предоставляет зависимость [NavigationPresenter] по необходимости
     */
    @Provides
    fun provideNavigationPresenter(context: Context, dispatcher: Dispatcher,
                                   messageMonitor: MessageMonitor,
                                   cache : Cache, restaurantsInteractor: RestaurantsInteractor,
                                   ordersInteractor: OrdersInteractor,
                                   prefs: PrefsContract) : NavigationPresenter {
        // The constructor call passes cache third and messageMonitor fourth, the reverse of the
        // parameter list. Dagger ignores parameter order, so only this call has to follow
        // NavigationPresenter's constructor. Cache is a new CacheImpl from provideCache, while
        // prefs is the app-wide singleton.
        return NavigationPresenter(context, dispatcher, cache, messageMonitor, restaurantsInteractor, ordersInteractor, prefs)
    }

    /**
     * Предоставляет зависимость [FavoritesPresenter] по необходимости
     */
    @Provides
    fun provideFavoritesPresenter(context: Context,
                                 dispatcher: Dispatcher,
                                 productsInteractor : ProductsInteractor,
                                 ordersInteractor: OrdersInteractor,
                                 restaurantsInteractor: RestaurantsInteractor
    ) : FavoritesPresenter{
        // FavoritesPresenter receives the same five dependencies as the product list presenters.
        return FavoritesPresenter(context, dispatcher, productsInteractor, ordersInteractor, restaurantsInteractor)
    }

    /**
     * Предоставляет зависимость [OrderPresenter] по необходимости
     */
    @Provides
    fun provideOrderPresenter(
        context: Context, dispatcher: Dispatcher,
        restaurantsInteractor : RestaurantsInteractor,
        productsInteractor: ProductsInteractor,
        ordersInteractor: OrdersInteractor,
        orderDataBuilder: OrderDataBuilder,
        prefs: PrefsContract) : OrderPresenter {
        // orderDataBuilder is a new instance from provideOrderDataBuilder. It is built from the
        // same interactor types that this presenter also receives directly. The builder is passed
        // third, ahead of the interactors, unlike the parameter order.
        return OrderPresenter(context, dispatcher, orderDataBuilder, restaurantsInteractor, productsInteractor, ordersInteractor, prefs)
    }

    /**
     * Предоставляет зависимость [DeliveryInfoPresenter] по необходимости
     */
    @Provides
    fun provideDeliveryInfoPresenter(
        context: Context, dispatcher: Dispatcher,
        cache : Cache, dataBuilder: OrderDataBuilder,
        restaurantsInteractor : RestaurantsInteractor,
        ordersInteractor: OrdersInteractor,
        preferences : PrefsContract) : DeliveryInfoPresenter {
        // Both a Cache and an OrderDataBuilder are built just for this presenter. Neither is the
        // instance held by NavigationPresenter, OrderPresenter or OrderCheckoutPresenter. The
        // preferences parameter is the singleton PrefsContract under a different name.
        return DeliveryInfoPresenter(context, dispatcher, cache, dataBuilder, restaurantsInteractor, ordersInteractor, preferences)
    }

    /**
     * Предоставляет зависимость [RestaurantPresenter] по необходимости
     */
    @Provides
    fun provideRestaurantPresenter(
        context: Context, dispatcher: Dispatcher,
        restaurantsInteractor : RestaurantsInteractor, prefs: PrefsContract
    ) : RestaurantPresenter {
        // prefs is the same PrefsContract instance that the other presenters taking preferences
        // receive, so a value one of them writes through it is visible to the others.
        return RestaurantPresenter(context, dispatcher, restaurantsInteractor, prefs)
    }

    /**
     * Предоставляет зависимость [ClientPresenter] по необходимости
     */
    @Provides
    fun provideClientPresenter(context: Context, dispatcher: Dispatcher,
                              restaurantsInteractor: RestaurantsInteractor,
                              messageMonitor: MessageMonitor, preferences : PrefsContract) : ClientPresenter {
        // MessageMonitor comes after restaurantsInteractor here, whereas RestaurantsPresenter
        // receives it before the interactor. The call has to match each presenter's own
        // constructor.
        return ClientPresenter(context, dispatcher, restaurantsInteractor, messageMonitor, preferences)
    }

    /**
     * Предоставляет зависимость [OrdersHistoryPresenter] по необходимости
     */
    @Provides
    fun provideOrdersHistoryPresenter(context: Context,
                                 dispatcher: Dispatcher,
                                 productsInteractor : ProductsInteractor,
                                 ordersInteractor: OrdersInteractor
    ) : OrdersHistoryPresenter{
        // The order history gets products and orders but no RestaurantsInteractor.
        return OrdersHistoryPresenter(context, dispatcher, productsInteractor, ordersInteractor)
    }

    /**
     * Предоставляет зависимость [ProductPresenter] по необходимости
     */
    @Provides
    fun provideProductPresenter(context: Context, dispatcher: Dispatcher,
                                productsInteractor : ProductsInteractor,
                                ordersInteractor: OrdersInteractor,
                                restaurantsInteractor: RestaurantsInteractor,
                                prefs: PrefsContract) : ProductPresenter {
        // restaurantsInteractor is passed before ordersInteractor, although the parameters list
        // them the other way round. Dagger resolves by type, so only this call's order against
        // ProductPresenter's constructor matters.
        return ProductPresenter(context, dispatcher, productsInteractor, restaurantsInteractor, ordersInteractor, prefs)
    }

    /**
     * Предоставляет зависимость [SearchPresenter] по необходимости
     */
    @Provides
    fun provideSearchPresenter(context: Context, dispatcher: Dispatcher,
                                productsInteractor : ProductsInteractor) : SearchPresenter {
        // SearchPresenter depends only on ProductsInteractor apart from Context and Dispatcher.
        return SearchPresenter(context, dispatcher, productsInteractor)
    }

    /**
     * Предоставляет зависимость [AboutAppPresenter] по необходимости
     */
    @Provides
    fun provideAboutAppPresenter(context: Context, dispatcher: Dispatcher,
                               restInteractor : RestaurantsInteractor) : AboutAppPresenter {
        // This is the same three-dependency shape as BookingPresenter, again with the
        // restInteractor name.
        return AboutAppPresenter(context, dispatcher, restInteractor)
    }

    /**
     * Предоставляет зависимость [RestaurantRatingPresenter] по необходимости
     */
    @Provides
    fun provideRestaurantRatingPresenter(context: Context,
                                      dispatcher: Dispatcher,
                                      ordersInteractor: OrdersInteractor
    ) : RestaurantRatingPresenter{
        // The rating screen is built on OrdersInteractor, not RestaurantsInteractor.
        return RestaurantRatingPresenter(context, dispatcher, ordersInteractor)
    }

    /**
     * Предоставляет зависимость [NotifPresenter] по необходимости
     */
    @Provides
    fun provideNotifPresenter(context: Context, dispatcher: Dispatcher,
                              connectionPrefs: PrefsContract.Connection,
                              ordersInteractor: OrdersInteractor, messageMonitor: MessageMonitor) :
    NotifPresenter {
        // PrefsContract.Connection resolves to StorageModule.provideConnectionPrefs, which is
        // unscoped. Each NotifPresenter therefore causes a new ConnectionPrefs to be built, with
        // restaurantKey and lastSync set again. That object is separate from the one wrapped
        // inside the singleton PrefsContract.
        return NotifPresenter(context, dispatcher, connectionPrefs, ordersInteractor, messageMonitor)
    }

    /**
     * Предоставляет зависимость [OrderCheckoutPresenter] по необходимости
     */
    @Provides
    fun provideOrderCheckoutPresenter(context: Context, dispatcher: Dispatcher,
                              orderDataBuilder: OrderDataBuilder): OrderCheckoutPresenter {
        // OrderCheckoutPresenter gets its own OrderDataBuilder, not the one given to
        // OrderPresenter or DeliveryInfoPresenter. It receives no interactors directly, only
        // through that builder.
        return OrderCheckoutPresenter(context, dispatcher, orderDataBuilder)
    }
}
