/*
 * Dagger factory for LiveRestartStreamUrlModel. It keeps one provider per constructor argument and
 * builds a new model from their current values on each get(). create() wraps a set of providers in
 * a factory, and newInstance() builds the model directly from ready values.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.guacamole.brand.BrandData;
import com.sylerio.audioservice.util.IsHdEnabledUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LiveRestartStreamUrlModel_Factory implements Factory<LiveRestartStreamUrlModel> {
  /**
   * Providers are read only in get(), not at construction, so each dependency is resolved when a
   * model is requested.
   */
  private final Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider;

  private final Provider<IsHdEnabledUseCase> isHdEnabledUseCaseProvider;

  private final Provider<BrandData> brandDataProvider;

  public LiveRestartStreamUrlModel_Factory(
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<IsHdEnabledUseCase> isHdEnabledUseCaseProvider,
      Provider<BrandData> brandDataProvider) {
    this.inAudioStreamAdsCoordinatorProvider = inAudioStreamAdsCoordinatorProvider;
    this.isHdEnabledUseCaseProvider = isHdEnabledUseCaseProvider;
    this.brandDataProvider = brandDataProvider;
  }

  @Override
  public LiveRestartStreamUrlModel get() {
    // Each call builds a fresh model; any single-instance scoping is left to the component that
    // holds this factory.
    return newInstance(inAudioStreamAdsCoordinatorProvider.get(), isHdEnabledUseCaseProvider.get(), brandDataProvider.get());
  }

  public static LiveRestartStreamUrlModel_Factory create(
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<IsHdEnabledUseCase> isHdEnabledUseCaseProvider,
      Provider<BrandData> brandDataProvider) {
    return new LiveRestartStreamUrlModel_Factory(inAudioStreamAdsCoordinatorProvider, isHdEnabledUseCaseProvider, brandDataProvider);
  }

  public static LiveRestartStreamUrlModel newInstance(
      InAudioStreamAdsCoordinator inAudioStreamAdsCoordinator,
      IsHdEnabledUseCase isHdEnabledUseCase, BrandData brandData) {
    return new LiveRestartStreamUrlModel(inAudioStreamAdsCoordinator, isHdEnabledUseCase, brandData);
  }
}
