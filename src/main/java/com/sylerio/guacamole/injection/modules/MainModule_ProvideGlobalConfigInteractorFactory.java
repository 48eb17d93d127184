/*
 * Supplies GlobalConfigInteractor by delegating every get() to
 * MainModule.provideGlobalConfigInteractor. Only the module reference is stored.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.configuration.GlobalConfigInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideGlobalConfigInteractorFactory implements Factory<GlobalConfigInteractor> {
  private final MainModule module;

  public MainModule_ProvideGlobalConfigInteractorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public GlobalConfigInteractor get() {
    return provideGlobalConfigInteractor(module);
  }

  public static MainModule_ProvideGlobalConfigInteractorFactory create(MainModule module) {
    return new MainModule_ProvideGlobalConfigInteractorFactory(module);
  }

  public static GlobalConfigInteractor provideGlobalConfigInteractor(MainModule instance) {
    // Rejects null with a NullPointerException. Being static, it can be called with any MainModule
    // instance.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalConfigInteractor());
  }
}
