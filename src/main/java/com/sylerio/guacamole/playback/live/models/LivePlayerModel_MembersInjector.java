/*
 * Sets fifteen dependencies on an already constructed LivePlayerModel. An injector object holds
 * one Provider per dependency, and injectMembers asks each one for a value and passes it to a
 * static setter that writes the matching field. LivePlayerModel_Factory also calls these static
 * setters on their own, right after building the model with its no-argument constructor and in the
 * same order. Both classes must therefore stay in step when a dependency is added or removed.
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only the setters touch the model. The class keeps no state besides the providers, so one
 * injector can fill any number of models.
 */
public final class LivePlayerModel_MembersInjector implements MembersInjector<LivePlayerModel> {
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
   * Holds each provider as given without calling it. No dependency is created until injectMembers
   * runs, and a null provider fails only then.
   */
  public LivePlayerModel_MembersInjector(Provider<VariableUrlsProvider> variableUrlsProvider,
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
    // The fields are final, so an injector always uses the providers it was built with.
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
   * Returns the result typed as the MembersInjector interface, so callers depend only on
   * injectMembers. All fifteen parameter types differ, so a misordered argument list does not
   * compile.
   */
  public static MembersInjector<LivePlayerModel> create(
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
    return new LivePlayerModel_MembersInjector(variableUrlsProvider, brandDataProvider, liveStreamUrlModelProvider, retryHandlerProvider, upcomingTracksTrackerProvider, metadataModelProvider, streamMultiplexerProvider, analyticsLoggerProvider, localizationModelProvider, crashlyticsLoggerProvider, playbackAnalyticsProvider, nowPlayingInteractorProvider, stationsModelProvider, nowPlayingShowProvider, streamIdentifierProvider);
  }

  /**
   * Calls get() on each provider once per call, in field declaration order. Calling it again on
   * the same model asks the providers again and overwrites every field with whatever they return
   * at that point.
   */
  @Override
  public void injectMembers(LivePlayerModel instance) {
    // If any provider throws, the fields set before it keep their new values and the rest keep
    // their old ones, leaving the model partly injected.
    injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    injectBrandData(instance, brandDataProvider.get());
    injectLiveStreamUrlModel(instance, liveStreamUrlModelProvider.get());
    injectRetryHandler(instance, retryHandlerProvider.get());
    injectUpcomingTracksTracker(instance, upcomingTracksTrackerProvider.get());
    injectMetadataModel(instance, metadataModelProvider.get());
    injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectLocalizationModel(instance, localizationModelProvider.get());
    injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    injectPlaybackAnalytics(instance, playbackAnalyticsProvider.get());
    injectNowPlayingInteractor(instance, nowPlayingInteractorProvider.get());
    injectStationsModel(instance, stationsModelProvider.get());
    injectNowPlayingShow(instance, nowPlayingShowProvider.get());
    injectStreamIdentifierProvider(instance, streamIdentifierProvider.get());
  }

  /**
   * Writes the field with no null check, so a null value from a provider is stored as null. The
   * field must be reachable from this package, so LivePlayerModel cannot declare it private.
   */
  public static void injectVariableUrlsProvider(LivePlayerModel instance,
      VariableUrlsProvider variableUrlsProvider) {
    instance.variableUrlsProvider = variableUrlsProvider;
  }

  /**
   * The factory calls this setter right after construction, so on a factory-built model brandData
   * is in place before the model is handed to any caller.
   */
  public static void injectBrandData(LivePlayerModel instance, BrandData brandData) {
    instance.brandData = brandData;
  }

  public static void injectLiveStreamUrlModel(LivePlayerModel instance,
      ILiveStreamUrlModel liveStreamUrlModel) {
    instance.liveStreamUrlModel = liveStreamUrlModel;
  }

  /**
   * Stores the retry handler object itself, not a provider of it. Every later use inside the model
   * shares this one value until the field is written again.
   */
  public static void injectRetryHandler(LivePlayerModel instance, IRetryHandler retryHandler) {
    instance.retryHandler = retryHandler;
  }

  public static void injectUpcomingTracksTracker(LivePlayerModel instance,
      UpcomingTracksTracker upcomingTracksTracker) {
    instance.upcomingTracksTracker = upcomingTracksTracker;
  }

  public static void injectMetadataModel(LivePlayerModel instance,
      MetadataModel metadataModel) {
    instance.metadataModel = metadataModel;
  }

  public static void injectStreamMultiplexer(LivePlayerModel instance,
      IStreamMultiplexer streamMultiplexer) {
    instance.streamMultiplexer = streamMultiplexer;
  }

  public static void injectAnalyticsLogger(LivePlayerModel instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectLocalizationModel(LivePlayerModel instance,
      ILocalizationModel localizationModel) {
    instance.localizationModel = localizationModel;
  }

  public static void injectCrashlyticsLogger(LivePlayerModel instance,
      ICrashlyticsLogger crashlyticsLogger) {
    instance.crashlyticsLogger = crashlyticsLogger;
  }

  public static void injectPlaybackAnalytics(LivePlayerModel instance,
      PlaybackAnalytics playbackAnalytics) {
    instance.playbackAnalytics = playbackAnalytics;
  }

  public static void injectNowPlayingInteractor(LivePlayerModel instance,
      INowPlayingInteractor nowPlayingInteractor) {
    instance.nowPlayingInteractor = nowPlayingInteractor;
  }

  public static void injectStationsModel(LivePlayerModel instance,
      StationsModel stationsModel) {
    instance.stationsModel = stationsModel;
  }

  public static void injectNowPlayingShow(LivePlayerModel instance,
      NowPlayingShowUseCase nowPlayingShow) {
    instance.nowPlayingShow = nowPlayingShow;
  }

  public static void injectStreamIdentifierProvider(LivePlayerModel instance,
      PlaybarStreamIdentifierProvider streamIdentifierProvider) {
    // This is the last setter in both injectMembers and the factory's get(). Once it has run,
    // every field this class knows about has been written.
    instance.streamIdentifierProvider = streamIdentifierProvider;
  }
}
