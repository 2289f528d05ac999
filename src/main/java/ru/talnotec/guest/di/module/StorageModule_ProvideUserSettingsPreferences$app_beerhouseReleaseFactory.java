/*
 * Supplies the user settings preferences object by passing a Context from its provider to
 * StorageModule.provideUserSettingsPrefs each time get() is called. The module's result must be
 * non-null. A null is turned into a NullPointerException with the message below, and no result is
 * cached between calls.
 */
package ru.talnotec.guest.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talnotec.guest.core.storage.preference.PrefsContract;

public final class StorageModule_ProvideUserSettingsPreferences$app_beerhouseReleaseFactory implements Factory<PrefsContract.UserSettings> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideUserSettingsPreferences$app_beerhouseReleaseFactory(
      StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsContract.UserSettings get() {
    return Preconditions.checkNotNull(
        module.provideUserSettingsPrefs(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as Factory.
   */
  public static Factory<PrefsContract.UserSettings> create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideUserSettingsPreferences$app_beerhouseReleaseFactory(module, contextProvider);
  }
}
