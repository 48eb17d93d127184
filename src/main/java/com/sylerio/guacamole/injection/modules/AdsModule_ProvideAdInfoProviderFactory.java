/*
 * Lets Dagger obtain AdInfoProvider from an AdsModule instance. get() delegates to the static
 * provideAdInfoProvider, which calls the module method and rejects a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.AdInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AdsModule.provideAdInfoProvider. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class AdsModule_ProvideAdInfoProviderFactory implements Factory<AdInfoProvider> {
  private final AdsModule module;

  public AdsModule_ProvideAdInfoProviderFactory(AdsModule module) {
    this.module = module;
  }

  @Override
  public AdInfoProvider get() {
    return provideAdInfoProvider(module);
  }

  public static AdsModule_ProvideAdInfoProviderFactory create(AdsModule module) {
    return new AdsModule_ProvideAdInfoProviderFactory(module);
  }

  public static AdInfoProvider provideAdInfoProvider(AdsModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the Koin lookup yields null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdInfoProvider());
  }
}
