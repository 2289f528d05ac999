/*
 * Injects a RestaurantsFragment with a GuestNotification, a Dispatcher and a RestaurantsPresenter
 * taken from three providers. The providers are stored by the constructor or by create and are
 * only queried inside injectMembers. Each call makes one get() per field, after a null check on
 * the fragment.
 */
package ru.talnotec.guest.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talnotec.guest.core.analytics.Dispatcher;
import ru.talnotec.guest.presentation.RestaurantsPresenter;
import ru.talnotec.guest.view.notification.GuestNotification;

public final class RestaurantsFragment_MembersInjector implements MembersInjector<RestaurantsFragment> {
  private final Provider<GuestNotification> notificationProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<RestaurantsPresenter> presenterProvider;

  public RestaurantsFragment_MembersInjector(Provider<GuestNotification> notificationProvider,
      Provider<Dispatcher> dispatcherProvider, Provider<RestaurantsPresenter> presenterProvider) {
    this.notificationProvider = notificationProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RestaurantsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes require these fields to be visible from this package. Renaming one in
    // the fragment, or making it private, breaks this assignment.
    instance.notification = notificationProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static counterpart of the constructor, returning the MembersInjector interface.
   */
  public static MembersInjector<RestaurantsFragment> create(
      Provider<GuestNotification> notificationProvider, Provider<Dispatcher> dispatcherProvider,
      Provider<RestaurantsPresenter> presenterProvider) {
    return new RestaurantsFragment_MembersInjector(notificationProvider, dispatcherProvider, presenterProvider);
  }
}
