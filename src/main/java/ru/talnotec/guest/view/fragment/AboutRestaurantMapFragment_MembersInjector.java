/*
 * Fills the notification, dispatcher and presenter fields of an AboutRestaurantMapFragment from
 * three providers. The fragment is created elsewhere and passed to injectMembers, which has to run
 * before the fragment uses those fields. The injector holds only the providers, so one injector
 * can be reused across fragment instances.
 */
package ru.talnotec.guest.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talnotec.guest.core.analytics.Dispatcher;
import ru.talnotec.guest.presentation.RestaurantMapPresenter;
import ru.talnotec.guest.view.notification.GuestNotification;

public final class AboutRestaurantMapFragment_MembersInjector implements MembersInjector<AboutRestaurantMapFragment> {
  private final Provider<GuestNotification> notificationProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RestaurantMapPresenter> presenterProvider;

  public AboutRestaurantMapFragment_MembersInjector(
      Provider<GuestNotification> notificationProvider, Provider<Dispatcher> dispatcherProvider,
      Provider<RestaurantMapPresenter> presenterProvider) {
    this.notificationProvider = notificationProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AboutRestaurantMapFragment instance) {
    // A null fragment is rejected before any provider is queried, so no dependency is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they cannot be private in the fragment. Each call takes
    // fresh values from the providers.
    instance.notification = notificationProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AboutRestaurantMapFragment> create(
      Provider<GuestNotification> notificationProvider, Provider<Dispatcher> dispatcherProvider,
      Provider<RestaurantMapPresenter> presenterProvider) {
    return new AboutRestaurantMapFragment_MembersInjector(notificationProvider, dispatcherProvider, presenterProvider);
  }
}
