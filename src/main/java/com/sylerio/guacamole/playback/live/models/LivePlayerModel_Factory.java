/*
 * Builds LivePlayerModel objects on demand from fifteen dependency providers. get() first makes a
 * bare model through newInstance and the no-argument constructor. It then passes one value from
 * each provider to the static field setters of LivePlayerModel_MembersInjector, so no injector
 * object is created. The providers are kept for the factory's lifetime and asked again on every
 * get(), so what a model receives depends on how each provider is bound.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.brandhub.nowplaying.NowPlayingShowUseCase;
import com.global.core.analytics.AnalyticsLogger;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.corecontracts.nowplaying.INowPlayingInteractor;
import com.global.corecontracts.playback.ILiveStreamUrlModel;
import com.global.corecontracts.playback.PlaybackAnalytics;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.logger.api.crashlytics.ICrashlyticsLogger;
import com.global.myradio.models.UpcomingTracksTracker;
import com.global.playbar.expanded.PlaybarStreamIdentifierProvider;
import com.global.stations.StationsModel;
import com.sylerio.audioservice.metadata.MetadataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps one Provider per dependency rather than the values themselves, so nothing is resolved
 * until get() runs.
 */
public final class LivePlayerModel_Factory implements Factory<LivePlayerModel> {
  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<BrandData> brandDataProvider;

  private final Provider<ILiveStreamUrlModel> liveStreamUrlModelProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<UpcomingTracksTracker> upcomingTracksTrackerProvider;

  private final Provider<MetadataModel> metadataModelProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<ICrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<PlaybackAnalytics> playbackAnalyticsProvider;

  private final Provider<INowPlayingInteractor> nowPlayingInteractorProvider;

  private final Provider<StationsModel> stationsModelProvider;

  private final Provider<NowPlayingShowUseCase> nowPlayingShowProvider;

  private final Provider<PlaybarStreamIdentifierProvider> streamIdentifierProvider;

  /**
   * Stores the fifteen providers as given, with no null checks. A null provider only shows up as a
   * NullPointerException when get() reaches it.
   */
  public LivePlayerModel_Factory(Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<BrandData> brandDataProvider,
      Provider<ILiveStreamUrlModel> liveStreamUrlModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<UpcomingTracksTracker> upcomingTracksTrackerProvider,
      Provider<MetadataModel> metadataModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<PlaybackAnalytics> playbackAnalyticsProvider,
      Provider<INowPlayingInteractor> nowPlayingInteractorProvider,
      Provider<StationsModel> stationsModelProvider,
      Provider<NowPlayingShowUseCase> nowPlayingShowProvider,
      Provider<PlaybarStreamIdentifierProvider> streamIdentifierProvider) {
    // The fields are final, so the set of providers a factory uses is fixed once it is built.
    this.variableUrlsProvider = variableUrlsProvider;
    this.brandDataProvider = brandDataProvider;
    this.liveStreamUrlModelProvider = liveStreamUrlModelProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.upcomingTracksTrackerProvider = upcomingTracksTrackerProvider;
    this.metadataModelProvider = metadataModelProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
    this.playbackAnalyticsProvider = playbackAnalyticsProvider;
    this.nowPlayingInteractorProvider = nowPlayingInteractorProvider;
    this.stationsModelProvider = stationsModelProvider;
    this.nowPlayingShowProvider = nowPlayingShowProvider;
    this.streamIdentifierProvider = streamIdentifierProvider;
  }

  /**
   * Returns a new LivePlayerModel on every call. The fields are set only after the constructor
   * returns, so code inside LivePlayerModel's constructor sees none of the injected values yet.
   * Anything that reads them has to run later.
   */
  @Override
  public LivePlayerModel get() {
    LivePlayerModel instance = newInstance();
    // The setters run in the order the fields are declared, and each provider is asked just before
    // its setter. If a provider throws, the half-filled local instance is never returned and the
    // exception leaves get().
    LivePlayerModel_MembersInjector.injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    LivePlayerModel_MembersInjector.injectBrandData(instance, brandDataProvider.get());
    LivePlayerModel_MembersInjector.injectLiveStreamUrlModel(instance, liveStreamUrlModelProvider.get());
    LivePlayerModel_MembersInjector.injectRetryHandler(instance, retryHandlerProvider.get());
    LivePlayerModel_MembersInjector.injectUpcomingTracksTracker(instance, upcomingTracksTrackerProvider.get());
    LivePlayerModel_MembersInjector.injectMetadataModel(instance, metadataModelProvider.get());
    LivePlayerModel_MembersInjector.injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    LivePlayerModel_MembersInjector.injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    LivePlayerModel_MembersInjector.injectLocalizationModel(instance, localizationModelProvider.get());
    LivePlayerModel_MembersInjector.injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    LivePlayerModel_MembersInjector.injectPlaybackAnalytics(instance, playbackAnalyticsProvider.get());
    LivePlayerModel_MembersInjector.injectNowPlayingInteractor(instance, nowPlayingInteractorProvider.get());
    LivePlayerModel_MembersInjector.injectStationsModel(instance, stationsModelProvider.get());
    LivePlayerModel_MembersInjector.injectNowPlayingShow(instance, nowPlayingShowProvider.get());
    LivePlayerModel_MembersInjector.injectStreamIdentifierProvider(instance, streamIdentifierProvider.get());
    return instance;
  }

  /**
   * Does the same as calling the constructor. Every parameter has a different type, so passing
   * them out of order fails to compile rather than wiring the wrong dependency.
   */
  public static LivePlayerModel_Factory create(
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<BrandData> brandDataProvider,
      Provider<ILiveStreamUrlModel> liveStreamUrlModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<UpcomingTracksTracker> upcomingTracksTrackerProvider,
      Provider<MetadataModel> metadataModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<PlaybackAnalytics> playbackAnalyticsProvider,
      Provider<INowPlayingInteractor> nowPlayingInteractorProvider,
      Provider<StationsModel> stationsModelProvider,
      Provider<NowPlayingShowUseCase> nowPlayingShowProvider,
      Provider<PlaybarStreamIdentifierProvider> streamIdentifierProvider) {
    return new LivePlayerModel_Factory(variableUrlsProvider, brandDataProvider, liveStreamUrlModelProvider, retryHandlerProvider, upcomingTracksTrackerProvider, metadataModelProvider, streamMultiplexerProvider, analyticsLoggerProvider, localizationModelProvider, crashlyticsLoggerProvider, playbackAnalyticsProvider, nowPlayingInteractorProvider, stationsModelProvider, nowPlayingShowProvider, streamIdentifierProvider);
  }

  /**
   * Creates the bare model with no dependency fields set. A caller that uses this instead of get()
   * must fill the fields itself, for example through the LivePlayerModel_MembersInjector setters.
   */
  public static LivePlayerModel newInstance() {
    return new LivePlayerModel();
  }
}
