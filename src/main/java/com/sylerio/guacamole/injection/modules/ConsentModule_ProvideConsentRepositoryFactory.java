/*
 * Resolves ConsentRepository by calling ConsentModule.provideConsentRepository, which fetches it
 * from Koin.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.userconsent.repository.ConsentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ConsentModule.provideConsentRepository. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class ConsentModule_ProvideConsentRepositoryFactory implements Factory<ConsentRepository> {
  private final ConsentModule module;

  public ConsentModule_ProvideConsentRepositoryFactory(ConsentModule module) {
    this.module = module;
  }

  @Override
  public ConsentRepository get() {
    // Without a caching wrapper, each call repeats the Koin lookup.
    return provideConsentRepository(module);
  }

  public static ConsentModule_ProvideConsentRepositoryFactory create(ConsentModule module) {
    return new ConsentModule_ProvideConsentRepositoryFactory(module);
  }

  public static ConsentRepository provideConsentRepository(ConsentModule instance) {
    // Koin must already be started with ConsentRepository registered, or the module call fails. A
    // null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideConsentRepository());
  }
}
