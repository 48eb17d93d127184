/*
 * Builds PodcastPlayerModel instances with their dependencies. The constructor and create store
 * fifteen providers in one fixed order. Each get call makes a new model through newInstance, then
 * sets all fifteen dependencies one after another through PodcastPlayerModel_MembersInjector's
 * static inject methods, each with a fresh provider lookup. newInstance alone only constructs the
 * model and sets none of the fields.
 */
package com.global.podcasts.playback.player;

import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.playback.streams.PodcastStreamModel;
import com.global.guacamole.storage.Preferences;
import com.global.guacamole.utils.time.TimeUtils;
import com.global.logger.api.crashlytics.ICrashlyticsLogger;
import com.global.playback_progress.domain.EpisodePositionsRepository;
import com.global.playback_progress.domain.ReportPlaybackProgressUseCase;
import com.global.podcasts.PodcastsAnalytics;
import com.global.podcasts.domain.GetNextEpisodeDataUseCase;
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver;
import com.sylerio.audioservice.stream.GetStreamDurationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastPlayerModel_Factory implements Factory<PodcastPlayerModel> {
  /**
   * One provider per injected field of the model. Each is read on every get call, so every model
   * gets whatever its provider returns at that moment.
   */
  private final Provider<PodcastsAnalytics> analyticsProvider;

  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<PodcastStreamModel> streamModelProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<EpisodePositionsRepository> episodePositionsRepositoryProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<PlaybackStateObserver> playbackStateObserverProvider;

  /**
   * Scheduler source from the RxJava 3 contract package, passed as is into the model's schedulers
   * field.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<ICrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<PodcastUrlBuilder> podcastUrlBuilderProvider;

  private final Provider<ReportPlaybackProgressUseCase> reportPlaybackProgressProvider;

  private final Provider<GetNextEpisodeDataUseCase> getNextEpisodeDataUseCaseProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider;

  /**
   * All fifteen parameter types are distinct, so a mistake in argument order fails to compile
   * instead of wiring a dependency into the wrong field.
   */
  public PodcastPlayerModel_Factory(Provider<PodcastsAnalytics> analyticsProvider,
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<PodcastStreamModel> streamModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<EpisodePositionsRepository> episodePositionsRepositoryProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<PlaybackStateObserver> playbackStateObserverProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<PodcastUrlBuilder> podcastUrlBuilderProvider,
      Provider<ReportPlaybackProgressUseCase> reportPlaybackProgressProvider,
      Provider<GetNextEpisodeDataUseCase> getNextEpisodeDataUseCaseProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<Preferences> preferencesProvider,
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
    this.podcastUrlBuilderProvider = podcastUrlBuilderProvider;
    this.reportPlaybackProgressProvider = reportPlaybackProgressProvider;
    this.getNextEpisodeDataUseCaseProvider = getNextEpisodeDataUseCaseProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.preferencesProvider = preferencesProvider;
    this.getStreamDurationUseCaseProvider = getStreamDurationUseCaseProvider;
  }

  @Override
  public PodcastPlayerModel get() {
    // The model is constructed before any field is set, so its no-argument constructor cannot use
    // any of these dependencies.
    PodcastPlayerModel instance = newInstance();
    // Each line makes one provider lookup and one field write, in the same order as the
    // constructor parameters. Fifteen lookups happen per get call.
    PodcastPlayerModel_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PodcastPlayerModel_MembersInjector.injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    PodcastPlayerModel_MembersInjector.injectStreamModel(instance, streamModelProvider.get());
    PodcastPlayerModel_MembersInjector.injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    PodcastPlayerModel_MembersInjector.injectEpisodePositionsRepository(instance, episodePositionsRepositoryProvider.get());
    PodcastPlayerModel_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    PodcastPlayerModel_MembersInjector.injectPlaybackStateObserver(instance, playbackStateObserverProvider.get());
    // Schedulers are injected after the stream and playback observers. Any logic that needs them
    // must wait until get has finished.
    PodcastPlayerModel_MembersInjector.injectSchedulers(instance, schedulersProvider.get());
    PodcastPlayerModel_MembersInjector.injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    PodcastPlayerModel_MembersInjector.injectPodcastUrlBuilder(instance, podcastUrlBuilderProvider.get());
    PodcastPlayerModel_MembersInjector.injectReportPlaybackProgress(instance, reportPlaybackProgressProvider.get());
    PodcastPlayerModel_MembersInjector.injectGetNextEpisodeDataUseCase(instance, getNextEpisodeDataUseCaseProvider.get());
    PodcastPlayerModel_MembersInjector.injectTimeUtils(instance, timeUtilsProvider.get());
    PodcastPlayerModel_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // The stream-duration use case is the last dependency set. Only after this line does the model
    // hold all fifteen injected values.
    PodcastPlayerModel_MembersInjector.injectGetStreamDurationUseCase(instance, getStreamDurationUseCaseProvider.get());
    // The returned model is fully injected, and a new instance is returned on every call.
    return instance;
  }

  /**
   * Static entry point that builds the same factory as the constructor, with the same parameter
   * order.
   */
  public static PodcastPlayerModel_Factory create(
      Provider<PodcastsAnalytics> analyticsProvider,
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<PodcastStreamModel> streamModelProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<EpisodePositionsRepository> episodePositionsRepositoryProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<PlaybackStateObserver> playbackStateObserverProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ICrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<PodcastUrlBuilder> podcastUrlBuilderProvider,
      Provider<ReportPlaybackProgressUseCase> reportPlaybackProgressProvider,
      Provider<GetNextEpisodeDataUseCase> getNextEpisodeDataUseCaseProvider,
      Provider<TimeUtils> timeUtilsProvider, Provider<Preferences> preferencesProvider,
      Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider) {
    return new PodcastPlayerModel_Factory(analyticsProvider, variableUrlsProvider, streamModelProvider, streamMultiplexerProvider, episodePositionsRepositoryProvider, streamObservableProvider, playbackStateObserverProvider, schedulersProvider, crashlyticsLoggerProvider, podcastUrlBuilderProvider, reportPlaybackProgressProvider, getNextEpisodeDataUseCaseProvider, timeUtilsProvider, preferencesProvider, getStreamDurationUseCaseProvider);
  }

  /**
   * Constructs a model with no dependencies set. A caller using it directly must fill the fields
   * through PodcastPlayerModel_MembersInjector before using the model.
   */
  public static PodcastPlayerModel newInstance() {
    return new PodcastPlayerModel();
  }
}
