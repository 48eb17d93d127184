/*
 * Sets the fifteen dependency fields of an already constructed PodcastPlayerModel, for Dagger's
 * members-injection path. An injector instance holds one Provider per field, and injectMembers
 * pulls a value from each and hands it to a matching static setter. PodcastPlayerModel_Factory
 * calls those same static setters after it constructs a model, so both paths write the fields in
 * the same way and in the same order. Each setter assigns the field directly, so the fields on
 * PodcastPlayerModel must stay reachable from this package; making one of them private would stop
 * this class from compiling.
 */
package com.global.podcasts.impl.playback.player;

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
import com.global.podcasts.impl.PodcastsAnalytics;
import com.global.podcasts.impl.domain.GetNextEpisodeDataUseCase;
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver;
import com.sylerio.audioservice.stream.GetStreamDurationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike the factory, this type never creates the model; it only fills in one the caller already
 * holds, so the object's construction happens somewhere else.
 */
public final class PodcastPlayerModel_MembersInjector implements MembersInjector<PodcastPlayerModel> {
  /**
   * Held as providers so values are requested at injection time; an injector reused across several
   * models calls each provider again for every model.
   */
  private final Provider<PodcastsAnalytics> analyticsProvider;

  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<PodcastStreamModel> streamModelProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<EpisodePositionsRepository> episodePositionsRepositoryProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<PlaybackStateObserver> playbackStateObserverProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<ICrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<PodcastUrlBuilder> podcastUrlBuilderProvider;

  private final Provider<ReportPlaybackProgressUseCase> reportPlaybackProgressProvider;

  private final Provider<GetNextEpisodeDataUseCase> getNextEpisodeDataUseCaseProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public PodcastPlayerModel_MembersInjector(Provider<PodcastsAnalytics> analyticsProvider,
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

  /**
   * Returns the injector typed as Dagger's MembersInjector interface, so callers depend on that
   * contract and not on this class; parameters go in the same order as the constructor's, and
   * their distinct types make a swap a compile error.
   */
  public static MembersInjector<PodcastPlayerModel> create(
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
    return new PodcastPlayerModel_MembersInjector(analyticsProvider, variableUrlsProvider, streamModelProvider, streamMultiplexerProvider, episodePositionsRepositoryProvider, streamObservableProvider, playbackStateObserverProvider, schedulersProvider, crashlyticsLoggerProvider, podcastUrlBuilderProvider, reportPlaybackProgressProvider, getNextEpisodeDataUseCaseProvider, timeUtilsProvider, preferencesProvider, getStreamDurationUseCaseProvider);
  }

  /**
   * Overwrites every field on each call, so injecting the same model twice replaces the earlier
   * values with fresh provider results instead of keeping the old ones.
   */
  @Override
  public void injectMembers(PodcastPlayerModel instance) {
    // Assignments run in this fixed order; if a provider throws partway through, the model keeps
    // the fields set before it, and the later ones stay as they were.
    injectAnalytics(instance, analyticsProvider.get());
    injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    injectStreamModel(instance, streamModelProvider.get());
    injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    injectEpisodePositionsRepository(instance, episodePositionsRepositoryProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectPlaybackStateObserver(instance, playbackStateObserverProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    injectPodcastUrlBuilder(instance, podcastUrlBuilderProvider.get());
    injectReportPlaybackProgress(instance, reportPlaybackProgressProvider.get());
    injectGetNextEpisodeDataUseCase(instance, getNextEpisodeDataUseCaseProvider.get());
    injectTimeUtils(instance, timeUtilsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // Final provider call; once it returns, every one of the fifteen fields on the model has been
    // written by this call.
    injectGetStreamDurationUseCase(instance, getStreamDurationUseCaseProvider.get());
  }

  /**
   * Each static setter is a bare field write with no null check, so a null value passed in is
   * stored as is; the factory calls these setters with values from its own providers, not through
   * an injector instance.
   */
  public static void injectAnalytics(PodcastPlayerModel instance, PodcastsAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectVariableUrlsProvider(PodcastPlayerModel instance,
      VariableUrlsProvider variableUrlsProvider) {
    instance.variableUrlsProvider = variableUrlsProvider;
  }

  public static void injectStreamModel(PodcastPlayerModel instance,
      PodcastStreamModel streamModel) {
    instance.streamModel = streamModel;
  }

  public static void injectStreamMultiplexer(PodcastPlayerModel instance,
      IStreamMultiplexer streamMultiplexer) {
    instance.streamMultiplexer = streamMultiplexer;
  }

  public static void injectEpisodePositionsRepository(PodcastPlayerModel instance,
      EpisodePositionsRepository episodePositionsRepository) {
    instance.episodePositionsRepository = episodePositionsRepository;
  }

  public static void injectStreamObservable(PodcastPlayerModel instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectPlaybackStateObserver(PodcastPlayerModel instance,
      PlaybackStateObserver playbackStateObserver) {
    instance.playbackStateObserver = playbackStateObserver;
  }

  /**
   * The parameter and field names differ from the provider name (schedulers against
   * schedulersProvider), so a search for one name may miss the others.
   */
  public static void injectSchedulers(PodcastPlayerModel instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectCrashlyticsLogger(PodcastPlayerModel instance,
      ICrashlyticsLogger crashlyticsLogger) {
    instance.crashlyticsLogger = crashlyticsLogger;
  }

  public static void injectPodcastUrlBuilder(PodcastPlayerModel instance,
      PodcastUrlBuilder podcastUrlBuilder) {
    instance.podcastUrlBuilder = podcastUrlBuilder;
  }

  public static void injectReportPlaybackProgress(PodcastPlayerModel instance,
      ReportPlaybackProgressUseCase reportPlaybackProgress) {
    instance.reportPlaybackProgress = reportPlaybackProgress;
  }

  public static void injectGetNextEpisodeDataUseCase(PodcastPlayerModel instance,
      GetNextEpisodeDataUseCase getNextEpisodeDataUseCase) {
    instance.getNextEpisodeDataUseCase = getNextEpisodeDataUseCase;
  }

  public static void injectTimeUtils(PodcastPlayerModel instance, TimeUtils timeUtils) {
    instance.timeUtils = timeUtils;
  }

  public static void injectPreferences(PodcastPlayerModel instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectGetStreamDurationUseCase(PodcastPlayerModel instance,
      GetStreamDurationUseCase getStreamDurationUseCase) {
    // Last of the fifteen setters. A new dependency needs a field on the model, a provider field,
    // a constructor and create parameter in both classes, an injectMembers line here, and a
    // matching line in the factory's get().
    instance.getStreamDurationUseCase = getStreamDurationUseCase;
  }
}
