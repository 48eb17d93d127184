/*
 * Dagger's member injector for BrandedServices: it holds one provider for each of the four
 * injected fields, and injectMembers asks each provider for a value and writes it straight into
 * the matching field. The static inject methods set one field each, so a caller can fill a field
 * without building the injector. create and the constructor differ only in their return type.
 */
package com.sylerio.guacamole.playback.service;

import com.global.corecontracts.playback.ILiveStreamUrlModel;
import com.global.corecontracts.playback.ILiveTracklistModel;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandedServices_MembersInjector implements MembersInjector<BrandedServices> {
  private final Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider;

  private final Provider<ILocalizationModel> mLocalizationModelProvider;

  private final Provider<ILiveTracklistModel> mLiveTracklistModelProvider;

  private final Provider<ILiveStreamUrlModel> mLiveStreamUrlModelProvider;

  /**
   * The providers are stored as given and read only when injectMembers runs, so each injection
   * asks them afresh; whether a provider returns a shared or a new object depends on its binding.
   */
  public BrandedServices_MembersInjector(
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveTracklistModel> mLiveTracklistModelProvider,
      Provider<ILiveStreamUrlModel> mLiveStreamUrlModelProvider) {
    this.mLiveEpisodeObservableProvider = mLiveEpisodeObservableProvider;
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mLiveTracklistModelProvider = mLiveTracklistModelProvider;
    this.mLiveStreamUrlModelProvider = mLiveStreamUrlModelProvider;
  }

  public static MembersInjector<BrandedServices> create(
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<ILiveTracklistModel> mLiveTracklistModelProvider,
      Provider<ILiveStreamUrlModel> mLiveStreamUrlModelProvider) {
    return new BrandedServices_MembersInjector(mLiveEpisodeObservableProvider, mLocalizationModelProvider, mLiveTracklistModelProvider, mLiveStreamUrlModelProvider);
  }

  /**
   * Fields are set in declaration order: episode observable, localization, tracklist, then stream
   * URL. A provider that throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(BrandedServices instance) {
    injectMLiveEpisodeObservable(instance, mLiveEpisodeObservableProvider.get());
    injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    injectMLiveTracklistModel(instance, mLiveTracklistModelProvider.get());
    injectMLiveStreamUrlModel(instance, mLiveStreamUrlModelProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package.
   */
  public static void injectMLiveEpisodeObservable(BrandedServices instance,
      ILiveEpisodeObservable mLiveEpisodeObservable) {
    instance.mLiveEpisodeObservable = mLiveEpisodeObservable;
  }

  public static void injectMLocalizationModel(BrandedServices instance,
      ILocalizationModel mLocalizationModel) {
    instance.mLocalizationModel = mLocalizationModel;
  }

  public static void injectMLiveTracklistModel(BrandedServices instance,
      ILiveTracklistModel mLiveTracklistModel) {
    instance.mLiveTracklistModel = mLiveTracklistModel;
  }

  public static void injectMLiveStreamUrlModel(BrandedServices instance,
      ILiveStreamUrlModel mLiveStreamUrlModel) {
    instance.mLiveStreamUrlModel = mLiveStreamUrlModel;
  }
}
