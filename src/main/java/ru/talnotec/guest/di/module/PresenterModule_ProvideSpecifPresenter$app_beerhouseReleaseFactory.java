/*
 * Builds a SpecifPresenter on demand by taking a Context, a Dispatcher and three interactors from
 * their providers and passing them to PresenterModule.provideSpecifPresenter. The module and the
 * providers are stored once at construction. Each get() call resolves all five dependencies again
 * and sends the module's result through a null check. A null from the module therefore shows up as
 * a NullPointerException here, not later in a caller.
 */
package ru.talnotec.guest.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talnotec.guest.core.analytics.Dispatcher;
import ru.talnotec.guest.core.interactor.OrdersInteractor;
import ru.talnotec.guest.core.interactor.ProductsInteractor;
import ru.talnotec.guest.core.interactor.RestaurantsInteractor;
import ru.talnotec.guest.presentation.SpecifPresenter;

public final class PresenterModule_ProvideSpecifPresenter$app_beerhouseReleaseFactory implements Factory<SpecifPresenter> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<ProductsInteractor> productsInteractorProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<RestaurantsInteractor> restaurantsInteractorProvider;

  public PresenterModule_ProvideSpecifPresenter$app_beerhouseReleaseFactory(PresenterModule module,
      Provider<Context> contextProvider, Provider<Dispatcher> dispatcherProvider,
      Provider<ProductsInteractor> productsInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<RestaurantsInteractor> restaurantsInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.productsInteractorProvider = productsInteractorProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.restaurantsInteractorProvider = restaurantsInteractorProvider;
  }

  @Override
  public SpecifPresenter get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order
    // context, dispatcher, products, orders, restaurants. If one of them throws, the later
    // providers and the module are not called. This factory keeps no cached result, so any scoping
    // has to come from the providers or the module.
    return Preconditions.checkNotNull(
        module.provideSpecifPresenter(
            contextProvider.get(),
            dispatcherProvider.get(),
            productsInteractorProvider.get(),
            ordersInteractorProvider.get(),
            restaurantsInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the instance typed as Factory. It only
   * stores references, so no provider is queried until get() runs.
   */
  public static Factory<SpecifPresenter> create(PresenterModule module,
      Provider<Context> contextProvider, Provider<Dispatcher> dispatcherProvider,
      Provider<ProductsInteractor> productsInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<RestaurantsInteractor> restaurantsInteractorProvider) {
    return
        new PresenterModule_ProvideSpecifPresenter$app_beerhouseReleaseFactory(module, contextProvider, dispatcherProvider, productsInteractorProvider, ordersInteractorProvider, restaurantsInteractorProvider);
  }
}
