/*
 * Supplies Dagger with the app-wide objects built around the Context given to the constructor; the
 * analytics Dispatcher, the notification helper and the MessageMonitor are each created once per
 * component.
 */
package ru.talnotec.guest.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.presentation.messaging.MessageMonitor
import ru.talnotec.guest.view.notification.GuestNotification

/**
 * Содержит зависимости уровня приложения: контекст, аналитика, уведомления и сообщения
 */
@Module
class AppModule(private val context: Context) {

    /**
     * Контекст приложения, не экрана: его держат синглтоны
     */
    @Provides
    fun provideContext(): Context = context.applicationContext

    @Provides
    @Singleton
    fun provideDispatcher(): Dispatcher = Dispatcher()

    /**
     * The context parameter is resolved through provideContext, so the notification helper
     * receives the application context rather than the one given to the constructor.
     */
    @Provides
    @Singleton
    fun provideNotification(context: Context): GuestNotification = GuestNotification(context)

    @Provides
    @Singleton
    fun provideMessageMonitor(): MessageMonitor = MessageMonitor()
}
