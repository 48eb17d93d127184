/*
 * Builds the in-audio stream ads coordinator on demand. get() reads one value from each of five
 * dependency providers and passes them, in the module method's parameter order, to
 * AdsModule.provideInAudioStreamAds, rejecting a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.ads.inaudio.dax.Dax;
import com.global.core.AdInfoProvider;
import com.global.corecontracts.ads.IConsentStringRepo;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.guacamole.storage.UserPreferences;
import com.global.location.platform.GetLastKnownLocationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideInAudioStreamAdsFactory implements Factory<InAudioStreamAdsCoordinator> {
  /**
   * This module instance has the non-static method that does the construction, and the same
   * instance is reused for every get() call.
   */
  private final AdsModule module;

  private final Provider<Dax> daxProvider;

  private final Provider<IConsentStringRepo> iabConsentStringRepoProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<AdInfoProvider> adInfoProvider;

  private final Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is created
   * until get() runs.
   */
  public AdsModule_ProvideInAudioStreamAdsFactory(AdsModule module,
      Provider<Dax> daxProvider, Provider<IConsentStringRepo> iabConsentStringRepoProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AdInfoProvider> adInfoProvider,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider) {
    this.module = module;
    this.daxProvider = daxProvider;
    this.iabConsentStringRepoProvider = iabConsentStringRepoProvider;
    this.preferencesProvider = preferencesProvider;
    this.adInfoProvider = adInfoProvider;
    this.lastKnownLocationProvider = lastKnownLocationProvider;
  }

  /**
   * Nothing is cached here: each call reads all five providers again and calls the module again,
   * so any sharing across calls has to come from the providers or from the module method itself.
   */
  @Override
  public InAudioStreamAdsCoordinator get() {
    return provideInAudioStreamAds(module, daxProvider.get(), iabConsentStringRepoProvider.get(), preferencesProvider.get(), adInfoProvider.get(), lastKnownLocationProvider.get());
  }

  /**
   * A static shortcut to the constructor, and like the constructor it calls none of the providers.
   */
  public static AdsModule_ProvideInAudioStreamAdsFactory create(AdsModule module,
      Provider<Dax> daxProvider, Provider<IConsentStringRepo> iabConsentStringRepoProvider,
      Provider<UserPreferences> preferencesProvider, Provider<AdInfoProvider> adInfoProvider,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider) {
    return new AdsModule_ProvideInAudioStreamAdsFactory(module, daxProvider, iabConsentStringRepoProvider, preferencesProvider, adInfoProvider, lastKnownLocationProvider);
  }

  /**
   * Lets a caller that already holds plain values skip the providers, and it throws
   * NullPointerException instead of returning when the module method returns null.
   */
  public static InAudioStreamAdsCoordinator provideInAudioStreamAds(AdsModule instance, Dax dax,
      IConsentStringRepo iabConsentStringRepo, UserPreferences preferences,
      AdInfoProvider adInfoProvider, GetLastKnownLocationInteractor lastKnownLocation) {
    return Preconditions.checkNotNullFromProvides(instance.provideInAudioStreamAds(dax, iabConsentStringRepo, preferences, adInfoProvider, lastKnownLocation));
  }
}
