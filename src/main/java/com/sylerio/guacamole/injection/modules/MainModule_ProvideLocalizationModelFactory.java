/*
 * Builds ILocalizationModel from a LocalizationModel. get() resolves the concrete model from
 * localizationModelProvider, passes it to MainModule.provideLocalizationModel, and returns that
 * method's result after a null check.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.stations.localization.LocalizationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideLocalizationModelFactory implements Factory<ILocalizationModel> {
  private final MainModule module;

  /**
   * Called on each get(), so this provider, not the factory, governs whether LocalizationModel
   * instances are shared.
   */
  private final Provider<LocalizationModel> localizationModelProvider;

  public MainModule_ProvideLocalizationModelFactory(MainModule module, Provider<LocalizationModel> localizationModelProvider) {
    this.module = module;
    this.localizationModelProvider = localizationModelProvider;
  }

  @Override
  public ILocalizationModel get() {
    return provideLocalizationModel(module, localizationModelProvider.get());
  }

  public static MainModule_ProvideLocalizationModelFactory create(MainModule module, Provider<LocalizationModel> localizationModelProvider) {
    return new MainModule_ProvideLocalizationModelFactory(module, localizationModelProvider);
  }

  public static ILocalizationModel provideLocalizationModel(MainModule instance, LocalizationModel localizationModel) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalizationModel(localizationModel));
  }
}
