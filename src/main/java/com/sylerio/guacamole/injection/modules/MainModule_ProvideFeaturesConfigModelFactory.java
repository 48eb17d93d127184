/*
 * Provides IFeaturesConfigModel. get() calls MainModule.provideFeaturesConfigModel and returns the
 * result after Dagger's null check.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.configuration.IFeaturesConfigModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideFeaturesConfigModelFactory implements Factory<IFeaturesConfigModel> {
  private final MainModule module;

  public MainModule_ProvideFeaturesConfigModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IFeaturesConfigModel get() {
    return provideFeaturesConfigModel(module);
  }

  public static MainModule_ProvideFeaturesConfigModelFactory create(MainModule module) {
    return new MainModule_ProvideFeaturesConfigModelFactory(module);
  }

  public static IFeaturesConfigModel provideFeaturesConfigModel(MainModule instance) {
    // A NullPointerException is thrown when the module returns null, so consumers can rely on
    // getting a non-null model.
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturesConfigModel());
  }
}
