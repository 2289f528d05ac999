/*
 * Supplies the device preferences object by passing a Context from its provider to
 * StorageModule.provideDevicePrefs on each get() call, and rejects a null result with a
 * NullPointerException.
 */
package ru.talnotec.guest.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talnotec.guest.core.storage.preference.PrefsContract;

public final class StorageModule_ProvideDevicePreferences$app_beerhouseReleaseFactory implements Factory<PrefsContract.Device> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideDevicePreferences$app_beerhouseReleaseFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsContract.Device get() {
    return Preconditions.checkNotNull(
        module.provideDevicePrefs(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor. Both only store the module and the provider, so no Context is
   * requested until get() runs.
   */
  public static Factory<PrefsContract.Device> create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideDevicePreferences$app_beerhouseReleaseFactory(module, contextProvider);
  }
}
