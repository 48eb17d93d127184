/*
 * Creates an IScheduleObservable from two injected inputs, an ILocalizationModel and a
 * ScheduleApiAdapter. get() resolves both from their providers and passes them to
 * MainModule.provideScheduleObservable, and the static helper rejects a null outcome. Both
 * providers are consulted on each get(), not when the factory is built.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.catchup.api.IScheduleObservable;
import com.global.corecontracts.stations.ILocalizationModel;
import com.sylerio.guacamole.schedule.models.ScheduleApiAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideScheduleObservableFactory implements Factory<IScheduleObservable> {
  private final MainModule module;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<ScheduleApiAdapter> adapterProvider;

  public MainModule_ProvideScheduleObservableFactory(MainModule module, Provider<ILocalizationModel> localizationModelProvider, Provider<ScheduleApiAdapter> adapterProvider) {
    this.module = module;
    this.localizationModelProvider = localizationModelProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public IScheduleObservable get() {
    // Java evaluates arguments left to right, so the localization model is obtained before the
    // adapter. A failure while resolving the first prevents the second from being requested.
    return provideScheduleObservable(module, localizationModelProvider.get(), adapterProvider.get());
  }

  public static MainModule_ProvideScheduleObservableFactory create(MainModule module, Provider<ILocalizationModel> localizationModelProvider, Provider<ScheduleApiAdapter> adapterProvider) {
    return new MainModule_ProvideScheduleObservableFactory(module, localizationModelProvider, adapterProvider);
  }

  /**
   * Accepts both dependencies already resolved, so a caller can supply them directly and bypass
   * the providers.
   */
  public static IScheduleObservable provideScheduleObservable(MainModule instance, ILocalizationModel localizationModel, ScheduleApiAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleObservable(localizationModel, adapter));
  }
}
