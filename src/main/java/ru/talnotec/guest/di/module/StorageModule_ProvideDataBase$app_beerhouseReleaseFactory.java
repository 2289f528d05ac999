/*
 * Produces the GuestDatabase by passing a Context from its provider to
 * StorageModule.provideDatabase whenever get() is called. Nothing is kept between calls, so
 * whether one database object is shared depends on how the module or a wrapping provider scopes
 * it. A null from the module becomes a NullPointerException.
 */
package ru.talnotec.guest.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.talnotec.guest.core.storage.GuestDatabase;

public final class StorageModule_ProvideDataBase$app_beerhouseReleaseFactory implements Factory<GuestDatabase> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideDataBase$app_beerhouseReleaseFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GuestDatabase get() {
    return Preconditions.checkNotNull(
        module.provideDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuestDatabase> create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideDataBase$app_beerhouseReleaseFactory(module, contextProvider);
  }
}
