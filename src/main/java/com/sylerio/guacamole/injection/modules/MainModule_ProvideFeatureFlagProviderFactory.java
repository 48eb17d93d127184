/*
 * Supplies FeatureFlagProvider by forwarding get() to MainModule.provideFeatureFlagProvider
 * through a static helper that checks for null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.feature_toggle.api.FeatureFlagProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideFeatureFlagProviderFactory implements Factory<FeatureFlagProvider> {
  private final MainModule module;

  public MainModule_ProvideFeatureFlagProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlagProvider get() {
    return provideFeatureFlagProvider(module);
  }

  public static MainModule_ProvideFeatureFlagProviderFactory create(MainModule module) {
    return new MainModule_ProvideFeatureFlagProviderFactory(module);
  }

  /**
   * Can be called without a factory instance. A null module result raises a NullPointerException.
   */
  public static FeatureFlagProvider provideFeatureFlagProvider(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlagProvider());
  }
}
