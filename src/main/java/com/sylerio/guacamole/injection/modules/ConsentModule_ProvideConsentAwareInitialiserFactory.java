/*
 * Builds ConsentAwareInitialiser from the Facebook consent checker. get() pulls a
 * UserConsentChecker from its provider and hands it to
 * ConsentModule.provideConsentAwareInitialiser.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.userconsent.consent.UserConsentChecker;
import com.sylerio.guacamole.userconsent.initialisers.ConsentAwareInitialiser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for ConsentModule.provideConsentAwareInitialiser. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class ConsentModule_ProvideConsentAwareInitialiserFactory implements Factory<ConsentAwareInitialiser> {
  private final ConsentModule module;

  private final Provider<UserConsentChecker> facebookConsentCheckerProvider;

  public ConsentModule_ProvideConsentAwareInitialiserFactory(ConsentModule module, Provider<UserConsentChecker> facebookConsentCheckerProvider) {
    this.module = module;
    this.facebookConsentCheckerProvider = facebookConsentCheckerProvider;
  }

  @Override
  public ConsentAwareInitialiser get() {
    // ConsentModule declares no scope, so unless the component wraps this factory, each call
    // creates a new initialiser around a freshly obtained checker.
    return provideConsentAwareInitialiser(module, facebookConsentCheckerProvider.get());
  }

  public static ConsentModule_ProvideConsentAwareInitialiserFactory create(ConsentModule module, Provider<UserConsentChecker> facebookConsentCheckerProvider) {
    return new ConsentModule_ProvideConsentAwareInitialiserFactory(module, facebookConsentCheckerProvider);
  }

  public static ConsentAwareInitialiser provideConsentAwareInitialiser(ConsentModule instance, UserConsentChecker facebookConsentChecker) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConsentAwareInitialiser(facebookConsentChecker));
  }
}
