/*
 * onCreate builds the Dagger graph once, with AppModule holding this Application; reading
 * component earlier throws UninitializedPropertyAccessException, and only this class can set it.
 */
package ru.talnotec.guest

import android.app.Application
import ru.talnotec.guest.di.AppComponent
import ru.talnotec.guest.di.DaggerAppComponent
import ru.talnotec.guest.di.module.AppModule

/**
 * The app: it builds the one Dagger component that the screens inject themselves from.
 */
class GuestApplication : Application() {

    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        component = DaggerAppComponent.builder().appModule(AppModule(this)).build()
    }
}
