/*
 * Supplies a DaxDataCollector by passing the last-known-location interactor and the ad info
 * provider, in that order, to AdsModule.providesDaxDataCollector, and it rejects a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.ads.inaudio.dax.sonar.data.DaxDataCollector;
import com.global.core.AdInfoProvider;
import com.global.location.platform.GetLastKnownLocationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvidesDaxDataCollectorFactory implements Factory<DaxDataCollector> {
  private final AdsModule module;

  private final Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider;

  private final Provider<AdInfoProvider> adInfoProvider;

  public AdsModule_ProvidesDaxDataCollectorFactory(AdsModule module,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider,
      Provider<AdInfoProvider> adInfoProvider) {
    this.module = module;
    this.lastKnownLocationProvider = lastKnownLocationProvider;
    this.adInfoProvider = adInfoProvider;
  }

  /**
   * Reads both providers afresh on every call and caches nothing, so each call reaches the module
   * method again.
   */
  @Override
  public DaxDataCollector get() {
    return providesDaxDataCollector(module, lastKnownLocationProvider.get(), adInfoProvider.get());
  }

  /**
   * A static shortcut to the constructor that calls neither provider.
   */
  public static AdsModule_ProvidesDaxDataCollectorFactory create(AdsModule module,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationProvider,
      Provider<AdInfoProvider> adInfoProvider) {
    return new AdsModule_ProvidesDaxDataCollectorFactory(module, lastKnownLocationProvider, adInfoProvider);
  }

  /**
   * Does the same construction without providers, and throws NullPointerException when the module
   * method returns null.
   */
  public static DaxDataCollector providesDaxDataCollector(AdsModule instance,
      GetLastKnownLocationInteractor lastKnownLocation, AdInfoProvider adInfoProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesDaxDataCollector(lastKnownLocation, adInfoProvider));
  }
}
