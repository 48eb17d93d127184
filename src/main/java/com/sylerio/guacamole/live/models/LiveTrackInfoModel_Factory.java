/*
 * Builds LiveTrackInfoModel for the Dagger graph by calling the no-argument constructor and then
 * setting its four dependencies through LiveTrackInfoModel_MembersInjector. Each dependency is
 * drawn from its own Provider at the moment get() runs. The factory holds only the providers, so
 * create() can build it once and it can then be asked for any number of models.
 */
package com.sylerio.guacamole.live.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveTrackInfoModel_Factory implements Factory<LiveTrackInfoModel> {
  /**
   * The providers stay unresolved here, and every get() asks each of them again, so their scoping
   * decides whether two models share a dependency instance.
   */
  private final Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider;

  private final Provider<ILocalizationModel> mLocalizationModelProvider;

  private final Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider;

  private final Provider<BrandData> brandDataProvider;

  public LiveTrackInfoModel_Factory(Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<BrandData> brandDataProvider) {
    this.mEpisodeTrackInfoFactoryProvider = mEpisodeTrackInfoFactoryProvider;
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mLiveEpisodeObservableProvider = mLiveEpisodeObservableProvider;
    this.brandDataProvider = brandDataProvider;
  }

  @Override
  public LiveTrackInfoModel get() {
    LiveTrackInfoModel instance = newInstance();
    LiveTrackInfoModel_MembersInjector.injectMEpisodeTrackInfoFactory(instance, mEpisodeTrackInfoFactoryProvider.get());
    LiveTrackInfoModel_MembersInjector.injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    LiveTrackInfoModel_MembersInjector.injectMLiveEpisodeObservable(instance, mLiveEpisodeObservableProvider.get());
    LiveTrackInfoModel_MembersInjector.injectBrandData(instance, brandDataProvider.get());
    return instance;
  }

  public static LiveTrackInfoModel_Factory create(
      Provider<EpisodeTrackInfoFactory> mEpisodeTrackInfoFactoryProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<BrandData> brandDataProvider) {
    return new LiveTrackInfoModel_Factory(mEpisodeTrackInfoFactoryProvider, mLocalizationModelProvider, mLiveEpisodeObservableProvider, brandDataProvider);
  }

  public static LiveTrackInfoModel newInstance() {
    return new LiveTrackInfoModel();
  }
}
