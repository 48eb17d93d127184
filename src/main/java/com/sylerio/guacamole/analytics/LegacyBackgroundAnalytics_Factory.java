/*
 * Creates fully wired LegacyBackgroundAnalytics objects for Dagger. Only the in-audio-stream ads
 * coordinator goes through the constructor. The other ten dependencies are written into the new
 * object's fields by the static setters of LegacyBackgroundAnalytics_MembersInjector. Each get()
 * call asks every stored provider for a value, so whether callers share one instance depends on
 * the providers passed in, not on this class.
 */
package com.sylerio.guacamole.analytics;

import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.brand.IBrandedServicesProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.error.rx.RetryHandler;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.logger.api.crashlytics.ICrashlyticsLogger;
import com.global.playlists.data.IPlaylistObservable;
import com.global.stations.StationsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyBackgroundAnalytics_Factory implements Factory<LegacyBackgroundAnalytics> {
  /**
   * The only dependency that goes to the LegacyBackgroundAnalytics constructor; every provider
   * below it feeds a field setter instead.
   */
  private final Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider;

  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<StationsModel> mStationsModelProvider;

  private final Provider<IPlaylistObservable> mPlaylistModelProvider;

  private final Provider<IBrandedServicesProvider> mBrandedServicesProvider;

  private final Provider<RetryHandler> mRetryHandlerProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider;

  private final Provider<IAnalyticsInfoProvider> mAnalyticsInfoProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<ICrashlyticsLogger> crashlyticsLoggerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get()
   * runs.
   */
  public LegacyBackgroundAnalytics_Factory(
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<StationsModel> mStationsModelProvider,
      Provider<IPlaylistObservable> mPlaylistModelProvider,
      Provider<IBrandedServicesProvider> mBrandedServicesProvider,
      Provider<RetryHandler> mRetryHandlerProvider, Provider<Analytics> mAnalyticsProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<IAnalyticsInfoProvider> mAnalyticsInfoProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider) {
    this.inAudioStreamAdsCoordinatorProvider = inAudioStreamAdsCoordinatorProvider;
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.mStationsModelProvider = mStationsModelProvider;
    this.mPlaylistModelProvider = mPlaylistModelProvider;
    this.mBrandedServicesProvider = mBrandedServicesProvider;
    this.mRetryHandlerProvider = mRetryHandlerProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mLiveEpisodeObservableProvider = mLiveEpisodeObservableProvider;
    this.mAnalyticsInfoProvider = mAnalyticsInfoProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
  }

  @Override
  public LegacyBackgroundAnalytics get() {
    // The object must be constructed before any field can be assigned, so the coordinator is
    // resolved first. If a provider below throws, get() stops with a partly filled object that is
    // never returned.
    LegacyBackgroundAnalytics instance = newInstance(inAudioStreamAdsCoordinatorProvider.get());
    // The setters run in the same order as injectMembers in the members injector. An object built
    // here therefore matches one built with newInstance followed by a call to injectMembers.
    LegacyBackgroundAnalytics_MembersInjector.injectMStreamObservable(instance, mStreamObservableProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMStationsModel(instance, mStationsModelProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMPlaylistModel(instance, mPlaylistModelProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMBrandedServicesProvider(instance, mBrandedServicesProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMRetryHandler(instance, mRetryHandlerProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMAnalytics(instance, mAnalyticsProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMLiveEpisodeObservable(instance, mLiveEpisodeObservableProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectMAnalyticsInfoProvider(instance, mAnalyticsInfoProvider.get());
    LegacyBackgroundAnalytics_MembersInjector.injectLocalizationModel(instance, localizationModelProvider.get());
    // Each setter writes a field of LegacyBackgroundAnalytics directly from another class. Those
    // fields can't be private, and renaming one means updating this call and its setter together.
    LegacyBackgroundAnalytics_MembersInjector.injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same parameter order as the constructor. The eleven providers are
   * positional, so swapping two of the same type would compile but wire the wrong values.
   */
  public static LegacyBackgroundAnalytics_Factory create(
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<StationsModel> mStationsModelProvider,
      Provider<IPlaylistObservable> mPlaylistModelProvider,
      Provider<IBrandedServicesProvider> mBrandedServicesProvider,
      Provider<RetryHandler> mRetryHandlerProvider, Provider<Analytics> mAnalyticsProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<IAnalyticsInfoProvider> mAnalyticsInfoProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider) {
    return new LegacyBackgroundAnalytics_Factory(inAudioStreamAdsCoordinatorProvider, mStreamObservableProvider, mStationsModelProvider, mPlaylistModelProvider, mBrandedServicesProvider, mRetryHandlerProvider, mAnalyticsProvider, mLiveEpisodeObservableProvider, mAnalyticsInfoProvider, localizationModelProvider, crashlyticsLoggerProvider);
  }

  /**
   * Runs the constructor alone, with no field injection. A caller using this directly must set the
   * ten injected fields itself, for example through the members injector. This method leaves them
   * unset.
   */
  public static LegacyBackgroundAnalytics newInstance(
      InAudioStreamAdsCoordinator inAudioStreamAdsCoordinator) {
    return new LegacyBackgroundAnalytics(inAudioStreamAdsCoordinator);
  }
}
