/*
 * Provides the IObitModeMessageModel binding for the dependency graph. The constructor stores
 * MainModule, get() delegates to the static method, and that method calls the module's provider
 * and enforces a non-null return.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideObitModeMessageModelFactory implements Factory<IObitModeMessageModel> {
  private final MainModule module;

  public MainModule_ProvideObitModeMessageModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IObitModeMessageModel get() {
    return provideObitModeMessageModel(module);
  }

  public static MainModule_ProvideObitModeMessageModelFactory create(MainModule module) {
    return new MainModule_ProvideObitModeMessageModelFactory(module);
  }

  /**
   * Usable without a factory instance; the only input is the module, because the module method
   * takes no parameters.
   */
  public static IObitModeMessageModel provideObitModeMessageModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideObitModeMessageModel());
  }
}
