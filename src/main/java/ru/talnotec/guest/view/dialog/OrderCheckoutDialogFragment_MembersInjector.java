/*
 * Sets the two injected fields of an OrderCheckoutDialogFragment from Dagger providers.
 * injectMembers asks each provider for a value on every call and passes it to the matching static
 * setter. Code that already holds a value can call the static setters directly and skip the
 * providers.
 */
package ru.talnotec.guest.view.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talnotec.guest.presentation.OrderCheckoutPresenter;
import ru.talnotec.guest.view.notification.GuestNotification;

/**
 * Fills the notification and presenter fields of an OrderCheckoutDialogFragment. The presenter
 * field is protected, so this class lives in the fragment's package.
 */
public final class OrderCheckoutDialogFragment_MembersInjector implements MembersInjector<OrderCheckoutDialogFragment> {
  private final Provider<GuestNotification> notificationProvider;

  private final Provider<OrderCheckoutPresenter> presenterProvider;

  public OrderCheckoutDialogFragment_MembersInjector(Provider<GuestNotification> notificationProvider,
      Provider<OrderCheckoutPresenter> presenterProvider) {
    this.notificationProvider = notificationProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OrderCheckoutDialogFragment instance) {
    // A null fragment fails here with NullPointerException, before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Notification is set before presenter. Every call gets new values from the providers, so
    // whether two fragments share a presenter depends only on what the provider returns.
    injectNotification(instance, notificationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectNotification(OrderCheckoutDialogFragment instance, GuestNotification notification) {
    instance.notification = notification;
  }

  public static void injectPresenter(OrderCheckoutDialogFragment instance, OrderCheckoutPresenter presenter) {
    instance.presenter = presenter;
  }

  public static MembersInjector<OrderCheckoutDialogFragment> create(
      Provider<GuestNotification> notificationProvider, Provider<OrderCheckoutPresenter> presenterProvider) {
    return new OrderCheckoutDialogFragment_MembersInjector(notificationProvider, presenterProvider);
  }
}
