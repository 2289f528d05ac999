/*
 * Assembles the top-level PrefsContract by passing a Context and the connection, device and
 * user-settings preference objects to StorageModule.providePrefs. Each of the four inputs comes
 * from its own provider, held since construction. Every get() call resolves all four again and
 * hands back the module's result only if it is non-null. A null result becomes a
 * NullPointerException.
 */
package ru.talnotec.guest.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talnotec.guest.core.storage.preference.PrefsContract;

public final class StorageModule_ProvidePreferences$app_beerhouseReleaseFactory implements Factory<PrefsContract> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PrefsContract.Connection> connectionProvider;

  private final Provider<PrefsContract.Device> deviceProvider;

  private final Provider<PrefsContract.UserSettings> userSettingsProvider;

  public StorageModule_ProvidePreferences$app_beerhouseReleaseFactory(StorageModule module,
      Provider<Context> contextProvider, Provider<PrefsContract.Connection> connectionProvider,
      Provider<PrefsContract.Device> deviceProvider,
      Provider<PrefsContract.UserSettings> userSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectionProvider = connectionProvider;
    this.deviceProvider = deviceProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public PrefsContract get() {
    // The providers are queried in argument order: context, connection, device, user settings. If
    // one of them throws, the later providers and the module are not reached.
    return Preconditions.checkNotNull(
        module.providePrefs(
            contextProvider.get(),
            connectionProvider.get(),
            deviceProvider.get(),
            userSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the Factory interface. It only stores
   * references, so none of the four providers is touched until get() is called.
   */
  public static Factory<PrefsContract> create(StorageModule module,
      Provider<Context> contextProvider, Provider<PrefsContract.Connection> connectionProvider,
      Provider<PrefsContract.Device> deviceProvider,
      Provider<PrefsContract.UserSettings> userSettingsProvider) {
    return
        new StorageModule_ProvidePreferences$app_beerhouseReleaseFactory(module, contextProvider, connectionProvider, deviceProvider, userSettingsProvider);
  }
}
