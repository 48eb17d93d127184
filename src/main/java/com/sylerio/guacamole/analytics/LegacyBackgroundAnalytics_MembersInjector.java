/*
 * Fills the field-injected dependencies of an existing LegacyBackgroundAnalytics object. The ten
 * stored providers are resolved on each injectMembers call, and each value is handed to a public
 * static setter that assigns one field. The setters are static, so the factory in this package
 * calls them directly on objects it has just constructed, without needing an injector instance.
 * The ads coordinator is not handled here because it arrives through the constructor.
 */
package com.sylerio.guacamole.analytics;

import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.corecontracts.brand.IBrandedServicesProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.error.rx.RetryHandler;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.logger.api.crashlytics.ICrashlyticsLogger;
import com.global.playlists.data.IPlaylistObservable;
import com.global.stations.StationsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field. No values are cached, so repeated injection calls get
 * whatever the providers return at that moment.
 */
public final class LegacyBackgroundAnalytics_MembersInjector implements MembersInjector<LegacyBackgroundAnalytics> {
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
   * Stores the ten providers in the same positional order that create and the factory use, and
   * resolves none of them yet.
   */
  public LegacyBackgroundAnalytics_MembersInjector(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<StationsModel> mStationsModelProvider,
      Provider<IPlaylistObservable> mPlaylistModelProvider,
      Provider<IBrandedServicesProvider> mBrandedServicesProvider,
      Provider<RetryHandler> mRetryHandlerProvider, Provider<Analytics> mAnalyticsProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<IAnalyticsInfoProvider> mAnalyticsInfoProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider) {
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

  /**
   * Returns the injector as the MembersInjector interface, so callers depend only on injectMembers
   * and not on this class.
   */
  public static MembersInjector<LegacyBackgroundAnalytics> create(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<StationsModel> mStationsModelProvider,
      Provider<IPlaylistObservable> mPlaylistModelProvider,
      Provider<IBrandedServicesProvider> mBrandedServicesProvider,
      Provider<RetryHandler> mRetryHandlerProvider, Provider<Analytics> mAnalyticsProvider,
      Provider<ILiveEpisodeObservable> mLiveEpisodeObservableProvider,
      Provider<IAnalyticsInfoProvider> mAnalyticsInfoProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider) {
    return new LegacyBackgroundAnalytics_MembersInjector(mStreamObservableProvider, mStationsModelProvider, mPlaylistModelProvider, mBrandedServicesProvider, mRetryHandlerProvider, mAnalyticsProvider, mLiveEpisodeObservableProvider, mAnalyticsInfoProvider, localizationModelProvider, crashlyticsLoggerProvider);
  }

  /**
   * Resolves every provider exactly once per call, in a fixed order, and assigns the results.
   * Calling it again on the same object overwrites all ten fields with fresh provider values. The
   * constructor-supplied coordinator is never touched.
   */
  @Override
  public void injectMembers(LegacyBackgroundAnalytics instance) {
    // If a provider throws partway through, the earlier fields stay assigned and the later ones
    // keep their previous values.
    injectMStreamObservable(instance, mStreamObservableProvider.get());
    injectMStationsModel(instance, mStationsModelProvider.get());
    injectMPlaylistModel(instance, mPlaylistModelProvider.get());
    injectMBrandedServicesProvider(instance, mBrandedServicesProvider.get());
    injectMRetryHandler(instance, mRetryHandlerProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMLiveEpisodeObservable(instance, mLiveEpisodeObservableProvider.get());
    injectMAnalyticsInfoProvider(instance, mAnalyticsInfoProvider.get());
    injectLocalizationModel(instance, localizationModelProvider.get());
    injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
  }

  /**
   * Plain assignment with no null check. A null argument leaves the field null, and a second call
   * replaces the earlier value.
   */
  public static void injectMStreamObservable(LegacyBackgroundAnalytics instance,
      IStreamObservable mStreamObservable) {
    instance.mStreamObservable = mStreamObservable;
  }

  public static void injectMStationsModel(LegacyBackgroundAnalytics instance,
      StationsModel mStationsModel) {
    instance.mStationsModel = mStationsModel;
  }

  public static void injectMPlaylistModel(LegacyBackgroundAnalytics instance,
      IPlaylistObservable mPlaylistModel) {
    instance.mPlaylistModel = mPlaylistModel;
  }

  public static void injectMBrandedServicesProvider(LegacyBackgroundAnalytics instance,
      IBrandedServicesProvider mBrandedServicesProvider) {
    instance.mBrandedServicesProvider = mBrandedServicesProvider;
  }

  public static void injectMRetryHandler(LegacyBackgroundAnalytics instance,
      RetryHandler mRetryHandler) {
    instance.mRetryHandler = mRetryHandler;
  }

  /**
   * The setter's name and the field name both follow the field it writes. If that field is
   * renamed, this name must change with it, or the factory calls fail to compile.
   */
  public static void injectMAnalytics(LegacyBackgroundAnalytics instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectMLiveEpisodeObservable(LegacyBackgroundAnalytics instance,
      ILiveEpisodeObservable mLiveEpisodeObservable) {
    instance.mLiveEpisodeObservable = mLiveEpisodeObservable;
  }

  public static void injectMAnalyticsInfoProvider(LegacyBackgroundAnalytics instance,
      IAnalyticsInfoProvider mAnalyticsInfoProvider) {
    instance.mAnalyticsInfoProvider = mAnalyticsInfoProvider;
  }

  /**
   * Unlike the m-prefixed setters above, this one and the next are named for fields that have no
   * prefix, so the setter names follow the field names exactly.
   */
  public static void injectLocalizationModel(LegacyBackgroundAnalytics instance,
      ILocalizationModel localizationModel) {
    instance.localizationModel = localizationModel;
  }

  /**
   * The last setter in the injection order used by injectMembers and the factory. A new field
   * needs a setter here plus a matching call in both places.
   */
  public static void injectCrashlyticsLogger(LegacyBackgroundAnalytics instance,
      ICrashlyticsLogger crashlyticsLogger) {
    instance.crashlyticsLogger = crashlyticsLogger;
  }
}
