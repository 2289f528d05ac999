/*
 * Turns the module methods into one object graph. The Builder gathers the modules, and the
 * constructor stores them and calls initialize, which wires a provider for every binding before
 * any inject method or getter can run. Apart from the Context, nothing is built up front. An
 * object is made on the first get() that needs it and pulls its own dependencies through the same
 * providers, so the first injection can build the preferences, database, API and interactors as
 * one chain. After initialize, the inject methods and getters only read the provider fields.
 */
package ru.talnotec.guest.di;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talnotec.guest.core.analytics.Dispatcher;
import ru.talnotec.guest.core.interactor.OrdersInteractor;
import ru.talnotec.guest.core.interactor.ProductsInteractor;
import ru.talnotec.guest.core.interactor.RestaurantsInteractor;
import ru.talnotec.guest.core.model.talnotec.api.TalnotecApi;
import ru.talnotec.guest.core.storage.GuestDatabase;
import ru.talnotec.guest.core.storage.preference.PrefsContract;
import ru.talnotec.guest.di.module.AppModule;
import ru.talnotec.guest.di.module.InteractorModule;
import ru.talnotec.guest.di.module.PresenterModule;
import ru.talnotec.guest.di.module.PresenterModule_ProvideSpecifPresenter$app_beerhouseReleaseFactory;
import ru.talnotec.guest.di.module.StorageModule;
import ru.talnotec.guest.di.module.StorageModule_ProvideConnectionPreferences$app_beerhouseReleaseFactory;
import ru.talnotec.guest.di.module.StorageModule_ProvideDataBase$app_beerhouseReleaseFactory;
import ru.talnotec.guest.di.module.StorageModule_ProvideDevicePreferences$app_beerhouseReleaseFactory;
import ru.talnotec.guest.di.module.StorageModule_ProvidePreferences$app_beerhouseReleaseFactory;
import ru.talnotec.guest.di.module.StorageModule_ProvideUserSettingsPreferences$app_beerhouseReleaseFactory;
import ru.talnotec.guest.presentation.ItemEditorPresenter;
import ru.talnotec.guest.presentation.NavigationPresenter;
import ru.talnotec.guest.presentation.ProductPresenter;
import ru.talnotec.guest.presentation.ProductsPresenter;
import ru.talnotec.guest.presentation.RestaurantsPresenter;
import ru.talnotec.guest.presentation.SpecifPresenter;
import ru.talnotec.guest.presentation.messaging.MessageMonitor;
import ru.talnotec.guest.view.activity.ItemEditorActivity;
import ru.talnotec.guest.view.activity.MainNavigationActivity;
import ru.talnotec.guest.view.activity.ProductActivity;
import ru.talnotec.guest.view.dialog.BaseDialogFragment;
import ru.talnotec.guest.view.dialog.SpecifDialog;
import ru.talnotec.guest.view.fragment.BaseFragment;
import ru.talnotec.guest.view.fragment.ProductsFragment;
import ru.talnotec.guest.view.fragment.RestaurantsFragment;
import ru.talnotec.guest.view.fragment.RestaurantsFragment_MembersInjector;
import ru.talnotec.guest.view.notification.GuestNotification;
import ru.talnotec.guest.presentation.BookingPresenter;
import ru.talnotec.guest.presentation.RestaurantMapPresenter;
import ru.talnotec.guest.presentation.RestaurantPresenter;
import ru.talnotec.guest.view.fragment.AboutRestaurantFragment;
import ru.talnotec.guest.view.fragment.AboutRestaurantMapFragment;
import ru.talnotec.guest.view.fragment.AboutRestaurantMapFragment_MembersInjector;
import ru.talnotec.guest.view.fragment.BookingFragment;
import ru.talnotec.guest.view.fragment.BookingFragment_MembersInjector;
import ru.talnotec.guest.view.fragment.RestaurantsMapFragment;
import ru.talnotec.guest.view.fragment.RestaurantsMapFragment_MembersInjector;
import ru.talnotec.guest.view.fragment.NewsListFragment;
import ru.talnotec.guest.view.activity.NewsActivity;
import ru.talnotec.guest.view.dialog.OrderCheckoutDialogFragment;
import ru.talnotec.guest.view.dialog.OrderCheckoutDialogFragment_MembersInjector;

/**
 * The AppComponent, in the shape Dagger prints it. Bindings with a factory class use it; the
 * others call their module method through SwitchingProvider. The preferences, the database, the
 * API, the interactors, the dispatcher, the notifications and the message monitor are held once
 * (DoubleCheck), so every interactor works on the same PrefsContract and GuestDatabase; the
 * presenters are made anew for each screen.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Module instances stay in fields because SwitchingProvider and the News and checkout inject
   * methods call module methods at injection time, long after construction.
   */
  private final AppModule appModule;

  private final StorageModule storageModule;

  private final InteractorModule interactorModule;

  private final PresenterModule presenterModule;

  /**
   * Read by inject(AboutRestaurantFragment); it is unscoped, so each get() runs case 20 again and
   * yields a new RestaurantPresenter.
   */
  private Provider<RestaurantPresenter> provideRestaurantPresenterProvider;

  private Provider<RestaurantMapPresenter> provideRestaurantMapPresenterProvider;

  private Provider<BookingPresenter> provideBookingPresenterProvider;

  /**
   * Members injectors keep the provider objects they were created with, so each must be created
   * after the providers it receives are assigned.
   */
  private MembersInjector<AboutRestaurantMapFragment> aboutRestaurantMapFragmentMembersInjector;

  private MembersInjector<RestaurantsMapFragment> restaurantsMapFragmentMembersInjector;

  private MembersInjector<BookingFragment> bookingFragmentMembersInjector;

  /**
   * Holds the single Context from AppModule; every get() returns that instance.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Dispatcher> provideDispatcherProvider;

  private Provider<GuestNotification> provideNotificationProvider;

  private Provider<MessageMonitor> provideMessageMonitorProvider;

  /**
   * The three preference parts are unscoped. In this class they are only handed to the
   * PrefsContract factory, and DoubleCheck keeps that factory's result.
   */
  private Provider<PrefsContract.Connection> provideConnectionPreferencesProvider;

  private Provider<PrefsContract.Device> provideDevicePreferencesProvider;

  private Provider<PrefsContract.UserSettings> provideUserSettingsPreferencesProvider;

  private Provider<PrefsContract> providePreferencesProvider;

  /**
   * One database, shared by the API and every interactor.
   */
  private Provider<GuestDatabase> provideDataBaseProvider;

  private Provider<TalnotecApi> provideApiProvider;

  private Provider<RestaurantsInteractor> provideRestaurantsInteractorProvider;

  private Provider<ProductsInteractor> provideProductsInteractorProvider;

  /**
   * Built by case 6 from the products and restaurants interactors among others, so getting it
   * first builds those two as well.
   */
  private Provider<OrdersInteractor> provideOrdersInteractorProvider;

  /**
   * Given to both the list and the map restaurants injectors; each injection still gets its own
   * presenter because nothing caches it.
   */
  private Provider<RestaurantsPresenter> provideRestaurantsPresenterProvider;

  private MembersInjector<RestaurantsFragment> restaurantsFragmentMembersInjector;

  private Provider<NavigationPresenter> provideNavigationPresenterProvider;

  private Provider<ProductsPresenter> provideProductsPresenterProvider;

  private Provider<ProductPresenter> provideProductPresenterProvider;

  private Provider<ItemEditorPresenter> provideItemEditorPresenterProvider;

  /**
   * The only presenter made through a factory class instead of SwitchingProvider; being unscoped,
   * it also calls the module method on each get().
   */
  private Provider<SpecifPresenter> provideSpecifPresenterProvider;

  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
    this.storageModule = builder.storageModule;
    this.interactorModule = builder.interactorModule;
    this.presenterModule = builder.presenterModule;
    // Must run after the module fields are set, because the factory create() calls and
    // provideContext in initialize read them at once.
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize() {
    // The Context is taken from AppModule immediately. InstanceFactory rejects null, so a module
    // that returns null fails while the component is built, not at the first injection.
    this.provideContextProvider = InstanceFactory.create(appModule.provideContext());
    // SwitchingProvider reads the component's fields only inside get(), so ids 0 to 6 can be wired
    // before the providers they depend on are assigned. DoubleCheck then keeps whatever the first
    // get() returns, even when two threads reach it together.
    this.provideDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<Dispatcher>(0));
    this.provideNotificationProvider = DoubleCheck.provider(new SwitchingProvider<GuestNotification>(1));
    this.provideMessageMonitorProvider = DoubleCheck.provider(new SwitchingProvider<MessageMonitor>(2));
    // Factory classes take their dependencies when create() runs, so provideContextProvider must
    // already be set, as it is above; moving this before it would pass a null provider.
    this.provideConnectionPreferencesProvider =
        StorageModule_ProvideConnectionPreferences$app_beerhouseReleaseFactory.create(storageModule, provideContextProvider);
    this.provideDevicePreferencesProvider =
        StorageModule_ProvideDevicePreferences$app_beerhouseReleaseFactory.create(storageModule, provideContextProvider);
    this.provideUserSettingsPreferencesProvider =
        StorageModule_ProvideUserSettingsPreferences$app_beerhouseReleaseFactory.create(storageModule, provideContextProvider);
    // Its dependencies are passed as providers, not values. However often the factory calls them,
    // the PrefsContract it produces is made once and kept.
    this.providePreferencesProvider = DoubleCheck.provider(
        StorageModule_ProvidePreferences$app_beerhouseReleaseFactory.create(storageModule, provideContextProvider,
            provideConnectionPreferencesProvider, provideDevicePreferencesProvider, provideUserSettingsPreferencesProvider));
    this.provideDataBaseProvider = DoubleCheck.provider(
        StorageModule_ProvideDataBase$app_beerhouseReleaseFactory.create(storageModule, provideContextProvider));
    // Example chain: the first restaurantsInteractor() call runs case 4, which gets PrefsContract
    // and GuestDatabase, building both. It then gets the API through case 3, which receives those
    // same two instances back from their DoubleCheck wrappers.
    this.provideApiProvider = DoubleCheck.provider(new SwitchingProvider<TalnotecApi>(3));
    this.provideRestaurantsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<RestaurantsInteractor>(4));
    this.provideProductsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<ProductsInteractor>(5));
    this.provideOrdersInteractorProvider = DoubleCheck.provider(new SwitchingProvider<OrdersInteractor>(6));
    // Presenter providers are not wrapped, so each get() runs the switch case again.
    this.provideRestaurantPresenterProvider = new SwitchingProvider<RestaurantPresenter>(20);
    this.provideRestaurantMapPresenterProvider = new SwitchingProvider<RestaurantMapPresenter>(21);
    this.provideBookingPresenterProvider = new SwitchingProvider<BookingPresenter>(22);
    // create() captures the provider objects themselves, so provideRestaurantMapPresenterProvider
    // has to be assigned before this call; a null captured here would only fail when a map
    // fragment is injected.
    this.aboutRestaurantMapFragmentMembersInjector = AboutRestaurantMapFragment_MembersInjector.create(
        provideNotificationProvider, provideDispatcherProvider, provideRestaurantMapPresenterProvider);
    this.bookingFragmentMembersInjector = BookingFragment_MembersInjector.create(
        provideNotificationProvider, provideDispatcherProvider, provideBookingPresenterProvider);
    // Assigned here, ahead of the two injectors that receive it; moved below them, both would
    // capture null and fail when a restaurants fragment is injected.
    this.provideRestaurantsPresenterProvider = new SwitchingProvider<RestaurantsPresenter>(7);
    this.restaurantsMapFragmentMembersInjector = RestaurantsMapFragment_MembersInjector.create(
        provideNotificationProvider, provideDispatcherProvider, provideRestaurantsPresenterProvider);
    this.restaurantsFragmentMembersInjector = RestaurantsFragment_MembersInjector.create(
        provideNotificationProvider, provideDispatcherProvider, provideRestaurantsPresenterProvider);
    this.provideNavigationPresenterProvider = new SwitchingProvider<NavigationPresenter>(8);
    this.provideProductsPresenterProvider = new SwitchingProvider<ProductsPresenter>(9);
    this.provideProductPresenterProvider = new SwitchingProvider<ProductPresenter>(10);
    this.provideItemEditorPresenterProvider = new SwitchingProvider<ItemEditorPresenter>(11);
    // The factory captures the Context, the Dispatcher and three interactor providers at this
    // point, so all of them must already be assigned, and they are, above.
    this.provideSpecifPresenterProvider = PresenterModule_ProvideSpecifPresenter$app_beerhouseReleaseFactory.create(
        presenterModule, provideContextProvider, provideDispatcherProvider, provideProductsInteractorProvider,
        provideOrdersInteractorProvider, provideRestaurantsInteractorProvider);
  }

  /**
   * Fills only notification and dispatcher. A subclass passed in under this static type receives
   * no presenter, since overloads are chosen at compile time.
   */
  @Override
  public void inject(BaseFragment fragment) {
    Preconditions.checkNotNull(fragment, "Cannot inject members into a null reference");
    fragment.notification = provideNotificationProvider.get();
    fragment.dispatcher = provideDispatcherProvider.get();
  }

  /**
   * Writes the fields directly rather than through a members injector. Notification and dispatcher
   * are the shared instances; the presenter is new on every call.
   */
  @Override
  public void inject(AboutRestaurantFragment fragment) {
    Preconditions.checkNotNull(fragment, "Cannot inject members into a null reference");
    fragment.notification = provideNotificationProvider.get();
    fragment.dispatcher = provideDispatcherProvider.get();
    fragment.presenter = provideRestaurantPresenterProvider.get();
  }

  @Override
  public void inject(AboutRestaurantMapFragment fragment) {
    // Delegates to the injector built in initialize, which holds the notification, dispatcher and
    // map presenter providers.
    aboutRestaurantMapFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RestaurantsMapFragment fragment) {
    restaurantsMapFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BookingFragment fragment) {
    bookingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public RestaurantsInteractor restaurantsInteractor() {
    // The same instance that MainNavigationActivity and every presenter and interactor receive;
    // the first call builds it together with its dependencies.
    return provideRestaurantsInteractorProvider.get();
  }

  @Override
  public void inject(RestaurantsFragment fragment) {
    restaurantsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BaseDialogFragment dialog) {
    // Dialogs get only the shared notification here; dialog types with presenters have overloads
    // of their own.
    Preconditions.checkNotNull(dialog, "Cannot inject members into a null reference");
    dialog.notification = provideNotificationProvider.get();
  }

  @Override
  public void inject(MainNavigationActivity activity) {
    Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
    activity.restaurantsInteractor = provideRestaurantsInteractorProvider.get();
    activity.prefs = providePreferencesProvider.get();
    // This get() runs case 8, which receives the very RestaurantsInteractor and PrefsContract
    // already written to the two fields above, so the activity and its presenter share them.
    activity.presenter = provideNavigationPresenterProvider.get();
    activity.notification = provideNotificationProvider.get();
  }

  @Override
  public void inject(ProductsFragment fragment) {
    Preconditions.checkNotNull(fragment, "Cannot inject members into a null reference");
    fragment.notification = provideNotificationProvider.get();
    fragment.dispatcher = provideDispatcherProvider.get();
    // Each call runs case 9 and sets a fresh ProductsPresenter.
    fragment.presenter = provideProductsPresenterProvider.get();
  }

  @Override
  public void inject(ProductActivity activity) {
    Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
    activity.presenter = provideProductPresenterProvider.get();
    activity.notification = provideNotificationProvider.get();
  }

  @Override
  public void inject(ItemEditorActivity activity) {
    Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
    activity.presenter = provideItemEditorPresenterProvider.get();
    activity.notification = provideNotificationProvider.get();
  }

  @Override
  public void inject(SpecifDialog dialog) {
    Preconditions.checkNotNull(dialog, "Cannot inject members into a null reference");
    dialog.notification = provideNotificationProvider.get();
    // Comes from the factory made in initialize, a new presenter each time; the notification is
    // the shared one.
    dialog.presenter = provideSpecifPresenterProvider.get();
  }

  /**
   * Calls the module method of a binding that has no factory class, by its id.
   */
  private final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case reads other provider fields at call time, so get() works for any id only after
      // initialize has finished. Ids with no case, for example 12 to 19, reach the default.
      switch (id) {
        case 0:
          return (T) appModule.provideDispatcher();
        case 1:
          // Gets the Context at call time; the DoubleCheck around id 1 makes this run once.
          return (T) appModule.provideNotification(provideContextProvider.get());
        case 2:
          return (T) appModule.provideMessageMonitor();
        case 3:
          // The API is built from the shared PrefsContract and GuestDatabase, the same instances
          // the interactors in cases 4 to 6 receive.
          return (T) interactorModule.provideApi(providePreferencesProvider.get(), provideDataBaseProvider.get());
        case 4:
          return (T) interactorModule.provideRestaurantsInteractor(provideContextProvider.get(),
              providePreferencesProvider.get(), provideApiProvider.get(), provideDataBaseProvider.get());
        case 5:
          return (T) interactorModule.provideProductsInteractor(providePreferencesProvider.get(),
              provideApiProvider.get(), provideDataBaseProvider.get());
        case 6:
          // Pulls the products and restaurants interactors through their DoubleCheck providers,
          // building them first if needed, so the orders interactor holds exactly the instances
          // the component's getters return.
          return (T) interactorModule.provideOrdersInteractor(provideContextProvider.get(),
              providePreferencesProvider.get(), provideApiProvider.get(), provideDataBaseProvider.get(),
              provideDispatcherProvider.get(), provideProductsInteractorProvider.get(),
              provideRestaurantsInteractorProvider.get());
        // Cases 20 to 22 follow the pattern of 7 to 11: shared Context, dispatcher and interactors
        // go into a new presenter on every call.
        case 20:
          return (T) presenterModule.provideRestaurantPresenter(provideContextProvider.get(),
              provideDispatcherProvider.get(), provideRestaurantsInteractorProvider.get(),
              providePreferencesProvider.get());
        case 21:
          return (T) presenterModule.provideRestaurantMapPresenter(provideContextProvider.get(),
              provideDispatcherProvider.get(), provideRestaurantsInteractorProvider.get());
        case 22:
          return (T) presenterModule.provideBookingPresenter(provideContextProvider.get(),
              provideDispatcherProvider.get(), provideRestaurantsInteractorProvider.get());
        case 7:
          return (T) presenterModule.provideRestaurantsPresenter(provideContextProvider.get(),
              provideDispatcherProvider.get(), provideMessageMonitorProvider.get(),
              provideRestaurantsInteractorProvider.get(), providePreferencesProvider.get());
        case 8:
          // provideCache is a direct module call, not a provider, so every new navigation
          // presenter also gets the result of a fresh call.
          return (T) presenterModule.provideNavigationPresenter(provideContextProvider.get(),
              provideDispatcherProvider.get(), provideMessageMonitorProvider.get(),
              presenterModule.provideCache(provideContextProvider.get()),
              provideRestaurantsInteractorProvider.get(), provideOrdersInteractorProvider.get(),
              providePreferencesProvider.get());
        case 9:
          return (T) presenterModule.provideProductsPresenter(provideContextProvider.get(),
              provideDispatcherProvider.get(), provideProductsInteractorProvider.get(),
              provideOrdersInteractorProvider.get(), provideRestaurantsInteractorProvider.get());
        case 10:
          return (T) presenterModule.provideProductPresenter(provideContextProvider.get(),
              provideDispatcherProvider.get(), provideProductsInteractorProvider.get(),
              provideOrdersInteractorProvider.get(), provideRestaurantsInteractorProvider.get(),
              providePreferencesProvider.get());
        case 11:
          return (T) presenterModule.provideItemEditorPresenter(provideContextProvider.get(),
              provideDispatcherProvider.get(), provideProductsInteractorProvider.get(),
              provideOrdersInteractorProvider.get());
        default:
          // Reached only by an id not handled above; initialize creates none.
          throw new AssertionError(id);
      }
    }
  }

  /**
   * Each setter rejects a null module at once through checkNotNull and returns the builder for
   * chaining.
   */
  public static final class Builder {
    private AppModule appModule;

    private StorageModule storageModule;

    private InteractorModule interactorModule;

    private PresenterModule presenterModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public AppComponent build() {
      // AppModule has no fallback, so build() throws IllegalStateException when it was never set.
      // The other three modules are created with their no-argument constructors when absent.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // The whole provider graph is wired inside this constructor call.
      return new DaggerAppComponent(this);
    }
  }

  @Override
  public ProductsInteractor productsInteractor() {
    // The instance every presenter and the orders interactor receive.
    return provideProductsInteractorProvider.get();
  }

  @Override
  public OrdersInteractor ordersInteractor() {
    // Built on the first call, together with the products and restaurants interactors it needs.
    return provideOrdersInteractorProvider.get();
  }

  @Override
  public PrefsContract prefs() {
    // The PrefsContract kept by DoubleCheck; its parts are assembled only once.
    return providePreferencesProvider.get();
  }

  @Override
  public void inject(NewsListFragment fragment) {
    Preconditions.checkNotNull(fragment, "Cannot inject members into a null reference");
    fragment.notification = provideNotificationProvider.get();
    fragment.dispatcher = provideDispatcherProvider.get();
    // The presenter comes straight from a module call, not a provider, so each injection builds a
    // new one; the dispatcher and interactor passed in are shared.
    fragment.presenter = presenterModule.provideNewsListPresenter(provideContextProvider.get(),
        provideDispatcherProvider.get(), provideRestaurantsInteractorProvider.get());
  }

  @Override
  public void inject(NewsActivity activity) {
    Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
    // As for the news list, each injection makes a new presenter from a direct module call.
    activity.presenter = presenterModule.provideNewsPresenter(provideContextProvider.get(),
        provideDispatcherProvider.get(), provideRestaurantsInteractorProvider.get());
    activity.notification = provideNotificationProvider.get();
  }

  @Override
  public void inject(OrderCheckoutDialogFragment dialog) {
    Preconditions.checkNotNull(dialog, "Cannot inject members into a null reference");
    // Builds an order data builder and a checkout presenter anew on each injection, both from
    // direct module calls. Both are stored through the static helpers of the members injector
    // instead of through field writes here.
    OrderCheckoutDialogFragment_MembersInjector.injectNotification(dialog,
        provideNotificationProvider.get());
    OrderCheckoutDialogFragment_MembersInjector.injectPresenter(dialog,
        presenterModule.provideOrderCheckoutPresenter(provideContextProvider.get(), provideDispatcherProvider.get(),
            presenterModule.provideOrderDataBuilder(provideContextProvider.get(),
                provideRestaurantsInteractorProvider.get(), provideProductsInteractorProvider.get(),
                provideOrdersInteractorProvider.get())));
  }
}
