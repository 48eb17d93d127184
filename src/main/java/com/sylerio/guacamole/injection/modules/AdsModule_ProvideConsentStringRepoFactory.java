/*
 * Lets Dagger obtain IConsentStringRepo from an AdsModule instance. get() delegates to the static
 * provideConsentStringRepo, which calls the module's Koin lookup and checks the result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.ads.IConsentStringRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AdsModule.provideConsentStringRepo. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class AdsModule_ProvideConsentStringRepoFactory implements Factory<IConsentStringRepo> {
  private final AdsModule module;

  public AdsModule_ProvideConsentStringRepoFactory(AdsModule module) {
    this.module = module;
  }

  @Override
  public IConsentStringRepo get() {
    return provideConsentStringRepo(module);
  }

  public static AdsModule_ProvideConsentStringRepoFactory create(AdsModule module) {
    return new AdsModule_ProvideConsentStringRepoFactory(module);
  }

  public static IConsentStringRepo provideConsentStringRepo(AdsModule instance) {
    // A null from the module method raises NullPointerException here instead of reaching the
    // coordinator.
    return Preconditions.checkNotNullFromProvides(instance.provideConsentStringRepo());
  }
}
