/*
 * Returns the Crypto object made by ToolsModule.provideCrypto. That method takes no dependencies,
 * so this factory holds only the module. Every get() call invokes the module again and rejects a
 * null result with a NullPointerException.
 */
package ru.talnotec.guest.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.talnotec.guest.core.model.talnotec.crypto.Crypto;

public final class ToolsModule_ProvideCrypto$app_beerhouseReleaseFactory implements Factory<Crypto> {
  private final ToolsModule module;

  public ToolsModule_ProvideCrypto$app_beerhouseReleaseFactory(ToolsModule module) {
    this.module = module;
  }

  @Override
  public Crypto get() {
    return Preconditions.checkNotNull(
        module.provideCrypto(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Crypto> create(ToolsModule module) {
    return new ToolsModule_ProvideCrypto$app_beerhouseReleaseFactory(module);
  }
}
