/*
 * Injects a RestaurantsMapFragment with the same three kinds of dependency as
 * RestaurantsFragment_MembersInjector, including a RestaurantsPresenter. Whether the two fragments
 * share one presenter instance is decided by the provider passed in, not here. Each injectMembers
 * call simply takes whatever presenterProvider.get() returns.
 */
package ru.talnotec.guest.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talnotec.guest.core.analytics.Dispatcher;
import ru.talnotec.guest.presentation.RestaurantsPresenter;
import ru.talnotec.guest.view.notification.GuestNotification;

public final class RestaurantsMapFragment_MembersInjector implements MembersInjector<RestaurantsMapFragment> {
  private final Provider<GuestNotification> notificationProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RestaurantsPresenter> presenterProvider;

  public RestaurantsMapFragment_MembersInjector(Provider<GuestNotification> notificationProvider,
      Provider<Dispatcher> dispatcherProvider, Provider<RestaurantsPresenter> presenterProvider) {
    this.notificationProvider = notificationProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RestaurantsMapFragment instance) {
    // A null fragment fails fast with a NullPointerException before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives a fresh get() result on every call. The injector keeps no values between
    // fragments.
    instance.notification = notificationProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RestaurantsMapFragment> create(
      Provider<GuestNotification> notificationProvider, Provider<Dispatcher> dispatcherProvider,
      Provider<RestaurantsPresenter> presenterProvider) {
    return new RestaurantsMapFragment_MembersInjector(notificationProvider, dispatcherProvider, presenterProvider);
  }
}
