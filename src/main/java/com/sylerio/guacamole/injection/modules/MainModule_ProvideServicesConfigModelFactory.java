/*
 * Provides IServicesConfigModel by delegating to MainModule.provideServicesConfigModel through a
 * static helper. The helper converts a null return into a NullPointerException, so consumers never
 * receive a missing configuration model.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.configuration.IServicesConfigModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideServicesConfigModelFactory implements Factory<IServicesConfigModel> {
  private final MainModule module;

  /**
   * Stores the module only; nothing is created until get() is called.
   */
  public MainModule_ProvideServicesConfigModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IServicesConfigModel get() {
    return provideServicesConfigModel(module);
  }

  public static MainModule_ProvideServicesConfigModelFactory create(MainModule module) {
    return new MainModule_ProvideServicesConfigModelFactory(module);
  }

  public static IServicesConfigModel provideServicesConfigModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideServicesConfigModel());
  }
}
