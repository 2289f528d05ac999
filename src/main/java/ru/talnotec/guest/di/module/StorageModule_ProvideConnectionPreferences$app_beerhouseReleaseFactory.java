/*
 * Supplies the connection preferences object by passing a Context from its provider to
 * StorageModule.provideConnectionPrefs on every get() call. A null result is rejected with a
 * NullPointerException carrying the message below, and no value is cached between calls.
 */
package ru.talnotec.guest.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talnotec.guest.core.storage.preference.PrefsContract;

public final class StorageModule_ProvideConnectionPreferences$app_beerhouseReleaseFactory implements Factory<PrefsContract.Connection> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideConnectionPreferences$app_beerhouseReleaseFactory(
      StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefsContract.Connection get() {
    // The Context is fetched before the module is called, so if the context provider fails, the
    // module never runs.
    return Preconditions.checkNotNull(
        module.provideConnectionPrefs(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefsContract.Connection> create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideConnectionPreferences$app_beerhouseReleaseFactory(module, contextProvider);
  }
}
