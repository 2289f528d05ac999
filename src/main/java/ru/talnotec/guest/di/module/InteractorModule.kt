/*
 * Builds the guest API and the three interactors as singletons, so they all share one API object
 * together with the PrefsContract and GuestDatabase supplied by other modules. Dagger builds the
 * graph in dependency order. The API comes first, then the restaurants and products interactors.
 * The orders interactor comes last, because it takes both of those along with the analytics
 * Dispatcher.
 */
package ru.talnotec.guest.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.interactor.implementation.OrdersInteractorImpl
import ru.talnotec.guest.core.interactor.implementation.ProductsInteractorImpl
import ru.talnotec.guest.core.interactor.implementation.RestaurantsInteractorImpl
import ru.talnotec.guest.core.model.talnotec.api.TalnotecApi
import ru.talnotec.guest.core.model.talnotec.api.TalnotecGuestApiImpl
import ru.talnotec.guest.core.model.talnotec.api.stub.TalnotecGuestApiStub
import ru.talnotec.guest.core.storage.GuestDatabase
import ru.talnotec.guest.core.storage.preference.PrefsContract

/**
 * Содержит сведения о зависимостях сервера гостя и интеракторов. Интеракторы держат одни и те же
 * настройки и базу данных, поэтому каждый создаётся один раз
 */
@Module
class InteractorModule {

    /**
     * The API is given a TalnotecGuestApiStub built on the same database that the interactors
     * receive, and every interactor then gets this single instance.
     */
    @Provides
    @Singleton
    fun provideApi(prefs: PrefsContract, database: GuestDatabase): TalnotecApi =
        TalnotecGuestApiImpl(prefs, TalnotecGuestApiStub(database))

    @Provides
    @Singleton
    fun provideRestaurantsInteractor(context: Context, prefs: PrefsContract, api: TalnotecApi,
                                     database: GuestDatabase): RestaurantsInteractor =
        RestaurantsInteractorImpl(context, prefs, api, database)

    @Provides
    @Singleton
    fun provideProductsInteractor(prefs: PrefsContract, api: TalnotecApi, database: GuestDatabase): ProductsInteractor =
        ProductsInteractorImpl(prefs, api, database)

    /**
     * Takes the products and restaurants singletons as parameters, so the orders interactor works
     * with the same instances that the presenters get.
     */
    @Provides
    @Singleton
    fun provideOrdersInteractor(context: Context, prefs: PrefsContract, api: TalnotecApi,
                                database: GuestDatabase, dispatcher: Dispatcher,
                                products: ProductsInteractor, restaurants: RestaurantsInteractor): OrdersInteractor =
        OrdersInteractorImpl(context, prefs, api, database, dispatcher, products, restaurants)
}
