/*
 * Performs field injection for LiveTrackInfoModel, which is built with an empty constructor and
 * receives its dependencies afterwards. The injector holds one Provider per injected field.
 * injectMembers pulls a value from each provider and writes it straight into the matching field.
 * The static inject methods each set a single field and can be called on their own, for example to
 * supply a replacement in a test. The model's stream reads all four fields when it is first built.
 * injectMembers therefore has to complete before getStationTrackInfoObservable is called, or that
 * call hits a null field.
 */
package com.sylerio.guacamole.live.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveTrackInfoModel_MembersInjector implements MembersInjector<LiveTrackInfoModel> {
  private final Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider;

  private final Provider<ILocalizationModel> mLocalizationModelProvider;

  private final Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider;

  private final Provider<BrandData> brandDataProvider;

  public LiveTrackInfoModel_MembersInjector(
      Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<BrandData> brandDataProvider) {
    this.mEpisodeTrackInfoFactoryProvider = mEpisodeTrackInfoFactoryProvider;
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mLiveEpisodeObservableProvider = mLiveEpisodeObservableProvider;
    this.brandDataProvider = brandDataProvider;
  }

  public static MembersInjector<LiveTrackInfoModel> create(
      Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<BrandData> brandDataProvider) {
    return new LiveTrackInfoModel_MembersInjector(mEpisodeTrackInfoFactoryProvider, mLocalizationModelProvider, mLiveEpisodeObservableProvider, brandDataProvider);
  }

  @Override
  public void injectMembers(LiveTrackInfoModel instance) {
    injectMEpisodeTrackInfoFactory(instance, mEpisodeTrackInfoFactoryProvider.get());
    injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    injectMLiveEpisodeObservable(instance, mLiveEpisodeObservableProvider.get());
    injectBrandData(instance, brandDataProvider.get());
  }

  public static void injectMEpisodeTrackInfoFactory(LiveTrackInfoModel instance,
      EpisodeTrackInfoFactory mEpisodeTrackInfoFactory) {
    // A direct assignment works only because the field is package-private and this class sits in
    // the same package. Making the field private, or moving either class to another package, would
    // stop this from compiling.
    instance.mEpisodeTrackInfoFactory = mEpisodeTrackInfoFactory;
  }

  public static void injectMLocalizationModel(LiveTrackInfoModel instance,
      ILocalizationModel mLocalizationModel) {
    instance.mLocalizationModel = mLocalizationModel;
  }

  public static void injectMLiveEpisodeObservable(LiveTrackInfoModel instance,
      ILiveEpisodeObservable mLiveEpisodeObservable) {
    instance.mLiveEpisodeObservable = mLiveEpisodeObservable;
  }

  public static void injectBrandData(LiveTrackInfoModel instance, BrandData brandData) {
    instance.brandData = brandData;
  }
}
