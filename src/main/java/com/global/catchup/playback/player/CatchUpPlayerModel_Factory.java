/*
 * Produces fully wired CatchUpPlayerModel objects for Dagger. Each get() call first builds the
 * model with its no-argument constructor. It then asks each of the twelve stored Providers for a
 * value and passes that value to the matching static setter on CatchUpPlayerModel_MembersInjector,
 * which writes it straight into a field. The factory holds no state beyond those Providers, which
 * are fixed at construction, so one factory can be asked for any number of models.
 */
package com.global.catchup.playback.player;

import com.global.catchup.CatchUpAnalytics;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.CatchUpStreamModel;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.logger.api.crashlytics.ICrashlyticsLogger;
import com.global.playback_progress.domain.EpisodePositionsRepository;
import com.global.playback_progress.domain.ReportPlaybackProgressUseCase;
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver;
import com.sylerio.audioservice.stream.GetStreamDurationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph calls get() whenever it needs a CatchUpPlayerModel.
 * Nothing is cached here, and each call yields a distinct model object.
 */
public final class CatchUpPlayerModel_Factory implements Factory<CatchUpPlayerModel> {
  /**
   * Each Provider field is read only in get() and is asked afresh on every call. Whether two
   * models share a dependency therefore depends on how that Provider is bound, not on this class.
   */
  private final Provider<CatchUpAnalytics> analyticsProvider;

  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<CatchUpStreamModel> streamModelProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<EpisodePositionsRepository> episodePositionsRepositoryProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<PlaybackStateObserver> playbackStateObserverProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<ICrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider;

  private final Provider<ReportPlaybackProgressUseCase> reportPlaybackProgressProvider;

  private final Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider;

  /**
   * Stores the Providers without calling any of them, so building the factory creates no
   * dependency. Nothing is checked for null here; a null Provider only fails when get() reaches
   * it.
   */
  public CatchUpPlayerModel_Factory(Provider<CatchUpAnalytics> analyticsProvider,
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<CatchUpStreamModel> streamModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<EpisodePositionsRepository> episodePositionsRepositoryProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<PlaybackStateObserver> playbackStateObserverProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<ReportPlaybackProgressUseCase> reportPlaybackProgressProvider,
      Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.variableUrlsProvider = variableUrlsProvider;
    this.streamModelProvider = streamModelProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.episodePositionsRepositoryProvider = episodePositionsRepositoryProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.playbackStateObserverProvider = playbackStateObserverProvider;
    this.schedulersProvider = schedulersProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
    this.inAudioStreamAdsCoordinatorProvider = inAudioStreamAdsCoordinatorProvider;
    this.reportPlaybackProgressProvider = reportPlaybackProgressProvider;
    this.getStreamDurationUseCaseProvider = getStreamDurationUseCaseProvider;
  }

  @Override
  public CatchUpPlayerModel get() {
    // The model is built before any dependency is fetched. CatchUpPlayerModel's constructor
    // therefore runs with all twelve fields still at their default values and cannot use them.
    CatchUpPlayerModel instance = newInstance();
    // Fields are filled one at a time in this fixed order. If a Provider's get() throws, the
    // fields before it are already set and the rest stay unset. The exception then leaves get()
    // without returning the half-filled model.
    CatchUpPlayerModel_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    CatchUpPlayerModel_MembersInjector.injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    CatchUpPlayerModel_MembersInjector.injectStreamModel(instance, streamModelProvider.get());
    CatchUpPlayerModel_MembersInjector.injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    CatchUpPlayerModel_MembersInjector.injectEpisodePositionsRepository(instance, episodePositionsRepositoryProvider.get());
    CatchUpPlayerModel_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    CatchUpPlayerModel_MembersInjector.injectPlaybackStateObserver(instance, playbackStateObserverProvider.get());
    CatchUpPlayerModel_MembersInjector.injectSchedulers(instance, schedulersProvider.get());
    CatchUpPlayerModel_MembersInjector.injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    CatchUpPlayerModel_MembersInjector.injectInAudioStreamAdsCoordinator(instance, inAudioStreamAdsCoordinatorProvider.get());
    CatchUpPlayerModel_MembersInjector.injectReportPlaybackProgress(instance, reportPlaybackProgressProvider.get());
    CatchUpPlayerModel_MembersInjector.injectGetStreamDurationUseCase(instance, getStreamDurationUseCaseProvider.get());
    // The model is returned only after the last field is set, so a caller of get() receives it
    // with all twelve fields assigned, each holding whatever its Provider returned, null included.
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, letting other wiring code obtain a factory
   * from the same twelve Providers.
   */
  public static CatchUpPlayerModel_Factory create(
      Provider<CatchUpAnalytics> analyticsProvider,
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<CatchUpStreamModel> streamModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<EpisodePositionsRepository> episodePositionsRepositoryProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<PlaybackStateObserver> playbackStateObserverProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<InAudioStreamAdsCoordinator> inAudioStreamAdsCoordinatorProvider,
      Provider<ReportPlaybackProgressUseCase> reportPlaybackProgressProvider,
      Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider) {
    return new CatchUpPlayerModel_Factory(analyticsProvider, variableUrlsProvider, streamModelProvider, streamMultiplexerProvider, episodePositionsRepositoryProvider, streamObservableProvider, playbackStateObserverProvider, schedulersProvider, crashlyticsLoggerProvider, inAudioStreamAdsCoordinatorProvider, reportPlaybackProgressProvider, getStreamDurationUseCaseProvider);
  }

  /**
   * Builds a bare model with nothing injected. get() relies on it; any other caller must fill the
   * fields itself, for example through CatchUpPlayerModel_MembersInjector.injectMembers.
   */
  public static CatchUpPlayerModel newInstance() {
    return new CatchUpPlayerModel();
  }
}
