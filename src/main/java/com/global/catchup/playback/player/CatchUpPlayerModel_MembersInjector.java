/*
 * Fills the dependency fields of a CatchUpPlayerModel that already exists, implementing Dagger's
 * MembersInjector. Twelve Providers are fixed at construction, and injectMembers asks each one for
 * a value in turn. It passes each value to a static inject method, which assigns one field of the
 * given model directly. CatchUpPlayerModel_Factory.get() also uses these static methods after
 * creating a model, so both routes set the same fields in the same order. Because the methods
 * write fields from another class, those fields in CatchUpPlayerModel need at least package
 * access, which this same-package placement provides.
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike the factory, this class never creates a model; callers supply the instance. The same
 * injector can be applied to many instances, or to one instance more than once.
 */
public final class CatchUpPlayerModel_MembersInjector implements MembersInjector<CatchUpPlayerModel> {
  /**
   * Providers are consulted only inside injectMembers. The static inject methods ignore them and
   * take the value as an argument instead.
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
   * Keeps the Providers unopened: none is called and none is checked for null until injectMembers
   * runs.
   */
  public CatchUpPlayerModel_MembersInjector(Provider<CatchUpAnalytics> analyticsProvider,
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

  /**
   * Returns the injector typed as the MembersInjector interface, so callers that hold this result
   * work through injectMembers rather than the static setters.
   */
  public static MembersInjector<CatchUpPlayerModel> create(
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
    return new CatchUpPlayerModel_MembersInjector(analyticsProvider, variableUrlsProvider, streamModelProvider, streamMultiplexerProvider, episodePositionsRepositoryProvider, streamObservableProvider, playbackStateObserverProvider, schedulersProvider, crashlyticsLoggerProvider, inAudioStreamAdsCoordinatorProvider, reportPlaybackProgressProvider, getStreamDurationUseCaseProvider);
  }

  @Override
  public void injectMembers(CatchUpPlayerModel instance) {
    // Argument evaluation comes first, so analyticsProvider.get() runs before the assignment. With
    // a null instance, that Provider is still called once, and then the write throws
    // NullPointerException, leaving nothing injected.
    injectAnalytics(instance, analyticsProvider.get());
    // The calls run in a fixed order. If a Provider throws partway, fields earlier in the list
    // keep their new values and later ones keep whatever they held before. A repeat injectMembers
    // over an already injected model therefore overwrites field by field, not all at once.
    injectVariableUrlsProvider(instance, variableUrlsProvider.get());
    injectStreamModel(instance, streamModelProvider.get());
    injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    injectEpisodePositionsRepository(instance, episodePositionsRepositoryProvider.get());
    injectStreamObservable(instance, streamObservableProvider.get());
    injectPlaybackStateObserver(instance, playbackStateObserverProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectCrashlyticsLogger(instance, crashlyticsLoggerProvider.get());
    injectInAudioStreamAdsCoordinator(instance, inAudioStreamAdsCoordinatorProvider.get());
    injectReportPlaybackProgress(instance, reportPlaybackProgressProvider.get());
    injectGetStreamDurationUseCase(instance, getStreamDurationUseCaseProvider.get());
  }

  /**
   * Each static setter is a single unchecked field write: a null value is stored as is, and
   * calling the setter again simply replaces the earlier value.
   */
  public static void injectAnalytics(CatchUpPlayerModel instance, CatchUpAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectVariableUrlsProvider(CatchUpPlayerModel instance,
      VariableUrlsProvider variableUrlsProvider) {
    instance.variableUrlsProvider = variableUrlsProvider;
  }

  public static void injectStreamModel(CatchUpPlayerModel instance, CatchUpStreamModel streamModel) {
    instance.streamModel = streamModel;
  }

  public static void injectStreamMultiplexer(CatchUpPlayerModel instance,
      IStreamMultiplexer streamMultiplexer) {
    instance.streamMultiplexer = streamMultiplexer;
  }

  public static void injectEpisodePositionsRepository(CatchUpPlayerModel instance,
      EpisodePositionsRepository episodePositionsRepository) {
    instance.episodePositionsRepository = episodePositionsRepository;
  }

  public static void injectStreamObservable(CatchUpPlayerModel instance,
      IStreamObservable streamObservable) {
    instance.streamObservable = streamObservable;
  }

  public static void injectPlaybackStateObserver(CatchUpPlayerModel instance,
      PlaybackStateObserver playbackStateObserver) {
    instance.playbackStateObserver = playbackStateObserver;
  }

  /**
   * The setter and parameter are named after the model's field, schedulers, not after the
   * schedulersProvider field. CatchUpPlayerModel_Factory calls it by this name too.
   */
  public static void injectSchedulers(CatchUpPlayerModel instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectCrashlyticsLogger(CatchUpPlayerModel instance,
      ICrashlyticsLogger crashlyticsLogger) {
    instance.crashlyticsLogger = crashlyticsLogger;
  }

  public static void injectInAudioStreamAdsCoordinator(CatchUpPlayerModel instance,
      InAudioStreamAdsCoordinator inAudioStreamAdsCoordinator) {
    instance.inAudioStreamAdsCoordinator = inAudioStreamAdsCoordinator;
  }

  /**
   * The model field is reportPlaybackProgress, without its type's UseCase suffix. Renaming it
   * means changing this setter and the matching call in CatchUpPlayerModel_Factory.get() together.
   */
  public static void injectReportPlaybackProgress(CatchUpPlayerModel instance,
      ReportPlaybackProgressUseCase reportPlaybackProgress) {
    instance.reportPlaybackProgress = reportPlaybackProgress;
  }

  /**
   * Last setter in the chain. Adding a dependency to the model needs a new Provider field,
   * constructor parameter and create() parameter here and in the factory, plus a call in both
   * injectMembers and CatchUpPlayerModel_Factory.get(). Otherwise one of the two paths leaves the
   * new field unset.
   */
  public static void injectGetStreamDurationUseCase(CatchUpPlayerModel instance,
      GetStreamDurationUseCase getStreamDurationUseCase) {
    instance.getStreamDurationUseCase = getStreamDurationUseCase;
  }
}
