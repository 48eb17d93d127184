/*
 * Builds the Facebook consent checker by resolving ConsentRepository and passing it to
 * ConsentModule.providesFacebookConsentChecker.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.userconsent.consent.UserConsentChecker;
import com.global.userconsent.repository.ConsentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ConsentModule.providesFacebookConsentChecker. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class ConsentModule_ProvidesFacebookConsentCheckerFactory implements Factory<UserConsentChecker> {
  private final ConsentModule module;

  /**
   * Nothing is resolved until get() runs, so the repository is fetched freshly on each call.
   */
  private final Provider<ConsentRepository> consentRepositoryProvider;

  public ConsentModule_ProvidesFacebookConsentCheckerFactory(ConsentModule module, Provider<ConsentRepository> consentRepositoryProvider) {
    this.module = module;
    this.consentRepositoryProvider = consentRepositoryProvider;
  }

  @Override
  public UserConsentChecker get() {
    // The returned checker queries the captured repository about the Facebook vendor on every run,
    // not once at creation.
    return providesFacebookConsentChecker(module, consentRepositoryProvider.get());
  }

  public static ConsentModule_ProvidesFacebookConsentCheckerFactory create(ConsentModule module, Provider<ConsentRepository> consentRepositoryProvider) {
    return new ConsentModule_ProvidesFacebookConsentCheckerFactory(module, consentRepositoryProvider);
  }

  public static UserConsentChecker providesFacebookConsentChecker(ConsentModule instance, ConsentRepository consentRepository) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesFacebookConsentChecker(consentRepository));
  }
}
