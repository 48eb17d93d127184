/*
 * Builds LiveStreamUrlModel instances by keeping one javax.inject Provider per constructor
 * dependency and pulling a value from each whenever get() is called. The static create method only
 * wraps seven providers into a factory. newInstance takes dependencies that are already resolved
 * and calls the constructor directly, so get() is just newInstance fed with the current provider
 * results. The parameter order of the constructor, create and newInstance mirrors
 * LiveStreamUrlModel's constructor, and because every slot has a distinct type, a reordering
 * mistake fails to compile.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.core.device.InstallationIdProvider;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.brand.IBrandPreferences;
import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.user.models.ISignInUserModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveStreamUrlModel_Factory implements Factory<LiveStreamUrlModel> {
  /**
   * Providers are stored rather than resolved values, so nothing is obtained until get() runs;
   * whether each call yields a new or a shared object depends on how the binding behind each
   * provider is scoped.
   */
  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider;

  private final Provider<InstallationIdProvider> installationIdProvider;

  private final Provider<IBrandPreferences> brandInterProcessPreferencesProvider;

  private final Provider<ISignInUserModel> signInUserModelProvider;

  private final Provider<BrandData> brandDataProvider;

  /**
   * Only stores the seven providers and calls none of them, so building the factory does not touch
   * any dependency.
   */
  public LiveStreamUrlModel_Factory(Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<InstallationIdProvider> installationIdProvider,
      Provider<IBrandPreferences> brandInterProcessPreferencesProvider,
      Provider<ISignInUserModel> signInUserModelProvider, Provider<BrandData> brandDataProvider) {
    this.localizationModelProvider = localizationModelProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.inAudioStreamAdsCoordinatorProvider = inAudioStreamAdsCoordinatorProvider;
    this.installationIdProvider = installationIdProvider;
    this.brandInterProcessPreferencesProvider = brandInterProcessPreferencesProvider;
    this.signInUserModelProvider = signInUserModelProvider;
    this.brandDataProvider = brandDataProvider;
  }

  @Override
  public LiveStreamUrlModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in
    // constructor-parameter order; if one throws, later providers are not called and no
    // LiveStreamUrlModel is built.
    return newInstance(localizationModelProvider.get(), retryHandlerProvider.get(), inAudioStreamAdsCoordinatorProvider.get(), installationIdProvider.get(), brandInterProcessPreferencesProvider.get(), signInUserModelProvider.get(), brandDataProvider.get());
  }

  public static LiveStreamUrlModel_Factory create(
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<InstallationIdProvider> installationIdProvider,
      Provider<IBrandPreferences> brandInterProcessPreferencesProvider,
      Provider<ISignInUserModel> signInUserModelProvider, Provider<BrandData> brandDataProvider) {
    return new LiveStreamUrlModel_Factory(localizationModelProvider, retryHandlerProvider, inAudioStreamAdsCoordinatorProvider, installationIdProvider, brandInterProcessPreferencesProvider, signInUserModelProvider, brandDataProvider);
  }

  /**
   * Needs no providers at all: it passes the seven values unchanged to the LiveStreamUrlModel
   * constructor, so any null given here reaches that constructor as null.
   */
  public static LiveStreamUrlModel newInstance(ILocalizationModel localizationModel,
      IRetryHandler retryHandler, InAudioStreamAdsCoordinator inAudioStreamAdsCoordinator,
      InstallationIdProvider installationIdProvider, IBrandPreferences brandPreferences,
      ISignInUserModel signInUserModel, BrandData brandData) {
    return new LiveStreamUrlModel(localizationModel, retryHandler, inAudioStreamAdsCoordinator, installationIdProvider, brandPreferences, signInUserModel, brandData);
  }
}
