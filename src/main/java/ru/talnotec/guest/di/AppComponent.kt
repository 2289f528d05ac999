package ru.talnotec.guest.di

import dagger.Component
import javax.inject.Singleton
import ru.talnotec.guest.di.module.AppModule
import ru.talnotec.guest.di.module.InteractorModule
import ru.talnotec.guest.di.module.PresenterModule
import ru.talnotec.guest.di.module.StorageModule
import ru.talnotec.guest.di.module.ToolsModule
import ru.talnotec.guest.view.activity.MainNavigationActivity
import ru.talnotec.guest.view.dialog.BaseDialogFragment
import ru.talnotec.guest.view.fragment.BaseFragment
import ru.talnotec.guest.view.fragment.RestaurantsFragment

/**
 * The app's one component (GuestApplication builds it); each screen injects itself on attach.
 */
@Singleton
@Component(modules = [AppModule::class, StorageModule::class, InteractorModule::class, PresenterModule::class, ToolsModule::class])
interface AppComponent {

    fun inject(fragment: BaseFragment)

    fun inject(fragment: RestaurantsFragment)

    fun inject(dialog: BaseDialogFragment)

    fun inject(activity: MainNavigationActivity)

    fun restaurantsInteractor(): ru.talnotec.guest.core.interactor.RestaurantsInteractor

    fun productsInteractor(): ru.talnotec.guest.core.interactor.ProductsInteractor

    fun ordersInteractor(): ru.talnotec.guest.core.interactor.OrdersInteractor

    fun prefs(): ru.talnotec.guest.core.storage.preference.PrefsContract

    fun inject(fragment: ru.talnotec.guest.view.fragment.NewsListFragment)

    fun inject(activity: ru.talnotec.guest.view.activity.NewsActivity)

    fun inject(dialog: ru.talnotec.guest.view.dialog.OrderCheckoutDialogFragment)
}
