/*
 * Dagger Factory for the MyRadio ITracklistObservable. get() resolves BrandData and calls
 * provideTracklistObservable on the held module. That call does a Koin lookup and builds a new
 * tracklist wrapper, and the result is null-checked.
 */
package com.sylerio.guacamole.injection.myradio;

import com.global.corecontracts.ITracklistObservable;
import com.global.guacamole.brand.BrandData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MyRadioForegroundModule_ProvideTracklistObservableFactory implements Factory<ITracklistObservable> {
  private final MyRadioForegroundModule module;

  /**
   * Supplies the brand whose MyRadio tracklist is built.
   */
  private final Provider<BrandData> brandDataProvider;

  public MyRadioForegroundModule_ProvideTracklistObservableFactory(MyRadioForegroundModule module,
      Provider<BrandData> brandDataProvider) {
    this.module = module;
    this.brandDataProvider = brandDataProvider;
  }

  @Override
  public ITracklistObservable get() {
    // Each call repeats the Koin lookup and getTracklist, so only a scoped wrapper keeps one
    // instance.
    return provideTracklistObservable(module, brandDataProvider.get());
  }

  public static MyRadioForegroundModule_ProvideTracklistObservableFactory create(
      MyRadioForegroundModule module, Provider<BrandData> brandDataProvider) {
    return new MyRadioForegroundModule_ProvideTracklistObservableFactory(module, brandDataProvider);
  }

  public static ITracklistObservable provideTracklistObservable(MyRadioForegroundModule instance,
      BrandData brandData) {
    // Throws NullPointerException if the module returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideTracklistObservable(brandData));
  }
}
