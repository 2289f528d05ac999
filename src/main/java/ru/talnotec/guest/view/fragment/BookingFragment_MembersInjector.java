/*
 * Populates a BookingFragment's notification, dispatcher and BookingPresenter fields from
 * providers stored at construction. injectMembers is the only entry point. It throws a
 * NullPointerException for a null fragment and otherwise overwrites all three fields, so a second
 * call replaces the earlier values with whatever the providers return next.
 */
package ru.talnotec.guest.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talnotec.guest.core.analytics.Dispatcher;
import ru.talnotec.guest.presentation.BookingPresenter;
import ru.talnotec.guest.view.notification.GuestNotification;

public final class BookingFragment_MembersInjector implements MembersInjector<BookingFragment> {
  private final Provider<GuestNotification> notificationProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<BookingPresenter> presenterProvider;

  public BookingFragment_MembersInjector(Provider<GuestNotification> notificationProvider,
      Provider<Dispatcher> dispatcherProvider, Provider<BookingPresenter> presenterProvider) {
    this.notificationProvider = notificationProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BookingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the order notification, dispatcher, presenter. If a provider throws,
    // the fields before it are already set and the fields after it keep their old values.
    instance.notification = notificationProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BookingFragment> create(
      Provider<GuestNotification> notificationProvider, Provider<Dispatcher> dispatcherProvider,
      Provider<BookingPresenter> presenterProvider) {
    return new BookingFragment_MembersInjector(notificationProvider, dispatcherProvider, presenterProvider);
  }
}
