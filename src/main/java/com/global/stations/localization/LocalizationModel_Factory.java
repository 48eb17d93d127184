/*
 * Dagger factory for LocalizationModel. Each get reads all four providers in constructor order and
 * passes their values to newInstance. This class caches nothing, so every get builds a new
 * LocalizationModel even though that class is annotated @Singleton. create is a static equivalent
 * of the constructor, and newInstance builds directly from concrete dependencies without touching
 * any provider.
 */
package com.global.stations.localization;

import com.global.corecontracts.brand.IBrandPreferences;
import com.global.corecontracts.configuration.IServicesConfigModel;
import com.global.guacamole.storage.Preferences;
import com.global.stations.StationsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LocalizationModel through its constructor, asking every provider on each get().
 */
public final class LocalizationModel_Factory implements Factory<LocalizationModel> {
  private final Provider<IServicesConfigModel> servicesConfigModelProvider;

  private final Provider<StationsModel> stationsModelProvider;

  private final Provider<IBrandPreferences> brandPreferencesProvider;

  private final Provider<Preferences> preferencesProvider;

  public LocalizationModel_Factory(Provider<IServicesConfigModel> servicesConfigModelProvider,
      Provider<StationsModel> stationsModelProvider,
      Provider<IBrandPreferences> brandPreferencesProvider,
      Provider<Preferences> preferencesProvider) {
    this.servicesConfigModelProvider = servicesConfigModelProvider;
    this.stationsModelProvider = stationsModelProvider;
    this.brandPreferencesProvider = brandPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocalizationModel get() {
    // Providers are read in the order of LocalizationModel's constructor, so any work their get
    // does runs in that order too.
    return newInstance(servicesConfigModelProvider.get(), stationsModelProvider.get(),
        brandPreferencesProvider.get(), preferencesProvider.get());
  }

  public static LocalizationModel_Factory create(
      Provider<IServicesConfigModel> servicesConfigModelProvider,
      Provider<StationsModel> stationsModelProvider,
      Provider<IBrandPreferences> brandPreferencesProvider,
      Provider<Preferences> preferencesProvider) {
    return new LocalizationModel_Factory(servicesConfigModelProvider, stationsModelProvider,
        brandPreferencesProvider, preferencesProvider);
  }

  /**
   * No provider is involved here; the arguments go straight to the constructor in the same order.
   */
  public static LocalizationModel newInstance(IServicesConfigModel servicesConfigModel,
      StationsModel stationsModel, IBrandPreferences brandPreferences, Preferences preferences) {
    return new LocalizationModel(servicesConfigModel, stationsModel, brandPreferences, preferences);
  }
}
