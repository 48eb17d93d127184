/*
 * Fills three fields of an OnboardingActivity that already exists, taking each value from its own
 * javax.inject Provider. injectMembers pulls one value from each provider and hands it to the
 * matching static setter, which writes the field directly. The static setters can also be called
 * on their own to set a single field.
 */
package com.sylerio.guacamole.onboarding.views;

import com.global.corecontracts.configuration.GlobalConfigInteractor;
import com.global.feature_toggle.api.FeatureFlagProvider;
import com.global.guacamole.storage.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<Preferences> mPreferencesProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<GlobalConfigInteractor> globalConfigInteractorProvider;

  public OnboardingActivity_MembersInjector(Provider<Preferences> mPreferencesProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<GlobalConfigInteractor> globalConfigInteractorProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.globalConfigInteractorProvider = globalConfigInteractorProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<Preferences> mPreferencesProvider, Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<GlobalConfigInteractor> globalConfigInteractorProvider) {
    return new OnboardingActivity_MembersInjector(mPreferencesProvider, featureFlagProvider, globalConfigInteractorProvider);
  }

  /**
   * Asks the three providers in the order preferences, feature flags, global config. If one get()
   * throws, the fields set before it keep their new values and the later ones are left as they
   * were.
   */
  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectMPreferences(instance, mPreferencesProvider.get());
    injectFeatureFlagProvider(instance, featureFlagProvider.get());
    injectGlobalConfigInteractor(instance, globalConfigInteractorProvider.get());
  }

  /**
   * Writes the field directly, so OnboardingActivity must keep mPreferences, featureFlagProvider
   * and globalConfigInteractor visible inside this package. The value is stored as given, with no
   * null check.
   */
  public static void injectMPreferences(OnboardingActivity instance, Preferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectFeatureFlagProvider(OnboardingActivity instance,
      FeatureFlagProvider featureFlagProvider) {
    instance.featureFlagProvider = featureFlagProvider;
  }

  public static void injectGlobalConfigInteractor(OnboardingActivity instance,
      GlobalConfigInteractor globalConfigInteractor) {
    instance.globalConfigInteractor = globalConfigInteractor;
  }
}
