/*
 * Builds fully wired PodcastPlayerModel objects for Dagger. The factory holds one Provider per
 * dependency, and each get() call constructs a new model with its no-argument constructor. It then
 * assigns all fifteen dependencies through the static field setters of
 * PodcastPlayerModel_MembersInjector. Construction comes before injection, so the model's
 * constructor runs while this factory has not yet set any of those fields. The create method and
 * the public constructor take the same fifteen providers in the same order, and get() asks each
 * provider for a value once per call.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, whose get() the dependency graph calls whenever it needs a
 * PodcastPlayerModel; nothing in this class caches the result, so every get() call returns a
 * different model object.
 */
public final class PodcastPlayerModel_Factory implements Factory<PodcastPlayerModel> {
  /**
   * Providers are kept instead of resolved values, so each dependency is fetched inside get() and
   * not when the factory is built; whether a provider hands back the same object each time depends
   * on that provider's own binding.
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
   * Only stores the providers; none of them is called here, so building the factory resolves no
   * dependency.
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
    // Construction goes through newInstance(), so the model object exists before any of its
    // dependencies is assigned.
    PodcastPlayerModel instance = newInstance();
    // Each line pulls a value from its provider and writes it straight into a field of the model;
    // the calls run top to bottom, so providers are consulted in this fixed order, and a provider
    // that throws leaves the instance unreturned with only the earlier fields set.
    PodcastPlayerModel_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PodcastPlayerModel_MembersInjector.injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    PodcastPlayerModel_MembersInjector.injectStreamModel(instance, streamModelProvider.get());
    PodcastPlayerModel_MembersInjector.injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    PodcastPlayerModel_MembersInjector.injectEpisodePositionsRepository(instance, episodePositionsRepositoryProvider.get());
    PodcastPlayerModel_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    PodcastPlayerModel_MembersInjector.injectPlaybackStateObserver(instance, playbackStateObserverProvider.get());
    PodcastPlayerModel_MembersInjector.injectSchedulers(instance, schedulersProvider.get());
    PodcastPlayerModel_MembersInjector.injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    PodcastPlayerModel_MembersInjector.injectPodcastUrlBuilder(instance, podcastUrlBuilderProvider.get());
    PodcastPlayerModel_MembersInjector.injectReportPlaybackProgress(instance, reportPlaybackProgressProvider.get());
    PodcastPlayerModel_MembersInjector.injectGetNextEpisodeDataUseCase(instance, getNextEpisodeDataUseCaseProvider.get());
    PodcastPlayerModel_MembersInjector.injectTimeUtils(instance, timeUtilsProvider.get());
    PodcastPlayerModel_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // Last assignment: its provider is consulted only after the fourteen before it have already
    // returned.
    PodcastPlayerModel_MembersInjector.injectGetStreamDurationUseCase(instance, getStreamDurationUseCaseProvider.get());
    // Reached only after all fifteen fields are assigned, so callers of get() never receive a
    // partly injected model from this path.
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor, so callers can build the factory
   * without calling new; providers are passed in the same positional order.
   */
  public static PodcastPlayerModel_Factory create(Provider<PodcastsAnalytics> analyticsProvider,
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
    // Every provider type here is distinct, so passing two of them in swapped positions fails to
    // compile instead of wiring the wrong dependency.
    return new PodcastPlayerModel_Factory(analyticsProvider, variableUrlsProvider, streamModelProvider, streamMultiplexerProvider, episodePositionsRepositoryProvider, streamObservableProvider, playbackStateObserverProvider, schedulersProvider, crashlyticsLoggerProvider, podcastUrlBuilderProvider, reportPlaybackProgressProvider, getNextEpisodeDataUseCaseProvider, timeUtilsProvider, preferencesProvider, getStreamDurationUseCaseProvider);
  }

  /**
   * Plain construction with no injection; a model returned from here has none of the fifteen
   * fields set until injectMembers or the individual inject methods are applied to it.
   */
  public static PodcastPlayerModel newInstance() {
    return new PodcastPlayerModel();
  }
}
