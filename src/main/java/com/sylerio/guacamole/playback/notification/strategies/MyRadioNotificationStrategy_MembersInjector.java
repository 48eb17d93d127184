/*
 * Sets five observable, brand and localization fields on an existing MyRadioNotificationStrategy
 * from providers stored at construction. injectMembers fetches one value from each provider in
 * declaration order and assigns each through its static inject method. The strategy object is
 * created elsewhere; this class only fills its fields, which must be reachable from this package.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.service.IStreamObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only final provider references, so a single injector can serve many strategy instances.
 */
public final class MyRadioNotificationStrategy_MembersInjector implements MembersInjector<MyRadioNotificationStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  private final Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider;

  private final Provider<BrandData> brandDataProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  /**
   * Only stores the providers, and none of them is called here.
   */
  public MyRadioNotificationStrategy_MembersInjector(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
      Provider<BrandData> brandDataProvider,
      Provider<ILocalizationModel> localizationModelProvider) {
    this.streamObservableProvider = streamObservableProvider;
    this.tracklistObservableProvider = tracklistObservableProvider;
    this.liveEpisodeObservableProvider = liveEpisodeObservableProvider;
    this.brandDataProvider = brandDataProvider;
    this.localizationModelProvider = localizationModelProvider;
  }

  public static MembersInjector<MyRadioNotificationStrategy> create(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
      Provider<BrandData> brandDataProvider,
      Provider<ILocalizationModel> localizationModelProvider) {
    return new MyRadioNotificationStrategy_MembersInjector(streamObservableProvider, tracklistObservableProvider, liveEpisodeObservableProvider, brandDataProvider, localizationModelProvider);
  }

  /**
   * If any get() throws, the fields assigned before it remain set and the later ones are left
   * untouched.
   */
  @Override
  public void injectMembers(MyRadioNotificationStrategy instance) {
    // A fresh get() is made on each call, so re-injecting the same strategy may replace its
    // observables with different objects, depending on how each provider is bound.
    injectStreamObservable(instance, streamObservableProvider.get());
    injectTracklistObservable(instance, tracklistObservableProvider.get());
    injectLiveEpisodeObservable(instance, liveEpisodeObservableProvider.get());
    injectBrandData(instance, brandDataProvider.get());
    injectLocalizationModel(instance, localizationModelProvider.get());
  }

  public static void injectStreamObservable(MyRadioNotificationStrategy instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectTracklistObservable(MyRadioNotificationStrategy instance,
      ITracklistObservable tracklistObservable) {
    instance.tracklistObservable = tracklistObservable;
  }

  public static void injectLiveEpisodeObservable(MyRadioNotificationStrategy instance,
      ILiveEpisodeObservable liveEpisodeObservable) {
    instance.liveEpisodeObservable = liveEpisodeObservable;
  }

  /**
   * Plain assignment, so a null BrandData is stored without complaint.
   */
  public static void injectBrandData(MyRadioNotificationStrategy instance, BrandData brandData) {
    instance.brandData = brandData;
  }

  public static void injectLocalizationModel(MyRadioNotificationStrategy instance,
      ILocalizationModel localizationModel) {
    instance.localizationModel = localizationModel;
  }
}
