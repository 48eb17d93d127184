/*
 * Builds the AppsFlyer consent checker by resolving ConsentRepository and passing it to
 * ConsentModule.providesAppsFlyerUserConsentChecker.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.userconsent.consent.UserConsentChecker;
import com.global.userconsent.repository.ConsentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ConsentModule.providesAppsFlyerUserConsentChecker. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory implements Factory<UserConsentChecker> {
  private final ConsentModule module;

  /**
   * Nothing is resolved until get() runs, so the repository is fetched freshly on each call.
   */
  private final Provider<ConsentRepository> consentRepositoryProvider;

  public ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory(ConsentModule module, Provider<ConsentRepository> consentRepositoryProvider) {
    this.module = module;
    this.consentRepositoryProvider = consentRepositoryProvider;
  }

  @Override
  public UserConsentChecker get() {
    // The returned checker captures the repository and asks it about the AppsFlyer vendor each
    // time the checker runs, so consent changes after creation are still seen.
    return providesAppsFlyerUserConsentChecker(module, consentRepositoryProvider.get());
  }

  public static ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory create(ConsentModule module, Provider<ConsentRepository> consentRepositoryProvider) {
    return new ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory(module, consentRepositoryProvider);
  }

  public static UserConsentChecker providesAppsFlyerUserConsentChecker(ConsentModule instance, ConsentRepository consentRepository) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAppsFlyerUserConsentChecker(consentRepository));
  }
}
