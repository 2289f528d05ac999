/*
 * Returns the QrGenerator made by ToolsModule.provideQrGenerator. That method takes no inputs, so
 * this factory keeps only the module. Every get() call invokes the module afresh and turns a null
 * result into a NullPointerException.
 */
package ru.talnotec.guest.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.talnotec.tool.QrGenerator;

public final class ToolsModule_ProvideQrGenerator$app_beerhouseReleaseFactory implements Factory<QrGenerator> {
  private final ToolsModule module;

  public ToolsModule_ProvideQrGenerator$app_beerhouseReleaseFactory(ToolsModule module) {
    this.module = module;
  }

  @Override
  public QrGenerator get() {
    return Preconditions.checkNotNull(
        module.provideQrGenerator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QrGenerator> create(ToolsModule module) {
    return new ToolsModule_ProvideQrGenerator$app_beerhouseReleaseFactory(module);
  }
}
