/*
 * Declares the app's object graph. The five modules in @Component supply every dependency, each
 * inject overload fills the injected fields of one screen type, and the four getters hand the
 * shared interactors and preferences to callers that are not injected. Because the component is
 * @Singleton, bindings with that scope are built once per component instance.
 */
package ru.talnotec.guest.di

import dagger.Component
import javax.inject.Singleton
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.view.fragment.AboutRestaurantFragment
import ru.talnotec.guest.view.fragment.AboutRestaurantMapFragment
import ru.talnotec.guest.view.fragment.BookingFragment
import ru.talnotec.guest.view.fragment.RestaurantsMapFragment
import ru.talnotec.guest.di.module.AppModule
import ru.talnotec.guest.di.module.InteractorModule
import ru.talnotec.guest.di.module.PresenterModule
import ru.talnotec.guest.di.module.StorageModule
import ru.talnotec.guest.di.module.ToolsModule
import ru.talnotec.guest.view.activity.ItemEditorActivity
import ru.talnotec.guest.view.activity.MainNavigationActivity
import ru.talnotec.guest.view.activity.NewsActivity
import ru.talnotec.guest.view.activity.ProductActivity
import ru.talnotec.guest.view.dialog.BaseDialogFragment
import ru.talnotec.guest.view.dialog.OrderCheckoutDialogFragment
import ru.talnotec.guest.view.dialog.SpecifDialog
import ru.talnotec.guest.view.fragment.BaseFragment
import ru.talnotec.guest.view.fragment.NewsListFragment
import ru.talnotec.guest.view.fragment.ProductsFragment
import ru.talnotec.guest.view.fragment.RestaurantsFragment

/**
 * The app's one component (GuestApplication builds it); each screen injects itself on attach.
 */
@Singleton
@Component(modules = [AppModule::class, StorageModule::class, InteractorModule::class, PresenterModule::class, ToolsModule::class])
interface AppComponent {

    /**
     * Overloads are picked by the caller's static type, so a RestaurantsFragment passed as
     * BaseFragment gets only the fields this overload fills, and no presenter.
     */
    fun inject(fragment: BaseFragment)

    fun inject(fragment: RestaurantsFragment)

    fun inject(fragment: AboutRestaurantFragment)

    fun inject(fragment: AboutRestaurantMapFragment)

    fun inject(fragment: RestaurantsMapFragment)

    fun inject(fragment: BookingFragment)

    /**
     * The restaurant data, for the order-mode callback (OrderModeCallback).
     */
    fun restaurantsInteractor(): RestaurantsInteractor

    /**
     * Dialogs get only the notification from this overload; SpecifDialog and
     * OrderCheckoutDialogFragment need their own overloads to receive a presenter.
     */
    fun inject(dialog: BaseDialogFragment)

    fun inject(activity: MainNavigationActivity)

    fun inject(fragment: ProductsFragment)

    fun inject(activity: ProductActivity)

    fun inject(activity: ItemEditorActivity)

    fun inject(dialog: SpecifDialog)

    /** For the host of a run, which reads the core as the screens share it. */
    fun productsInteractor(): ProductsInteractor

    /**
     * Returns the one OrdersInteractor the component keeps, the same object the presenters are
     * given.
     */
    fun ordersInteractor(): OrdersInteractor

    /**
     * Returns the shared PrefsContract that the API, the interactors and the presenters also use.
     */
    fun prefs(): PrefsContract

    fun inject(fragment: NewsListFragment)

    fun inject(activity: NewsActivity)

    fun inject(dialog: OrderCheckoutDialogFragment)
}
