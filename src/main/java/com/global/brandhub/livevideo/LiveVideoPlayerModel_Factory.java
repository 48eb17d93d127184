/*
 * Builds LiveVideoPlayerModel for Dagger from nine providers covering URLs, stream multiplexing
 * and observation, schedulers, crash logging, analytics, socket control, localization and socket
 * lifecycle. create wraps the providers in a factory. Each get call pulls one value from every
 * provider and passes them to newInstance, which runs the model's constructor. newInstance can
 * also be called directly with ready-made values, skipping the providers entirely.
 */
package com.global.brandhub.livevideo;

import com.global.brandhub.BrandHubAnalytics;
import com.global.brandhub.api.BrandHubSocketController;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository;
import com.global.corecontracts.rx.rx2.SchedulerProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.types.CrashlyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only providers, not resolved values, so no dependency is fetched until get is called.
 */
public final class LiveVideoPlayerModel_Factory implements Factory<LiveVideoPlayerModel> {
  private final Provider<VariableUrlsProvider> variableUrlsProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<CrashlyticsLogger> crashlyticsLoggerProvider;

  private final Provider<BrandHubAnalytics> analyticsProvider;

  private final Provider<BrandHubSocketController> socketControllerProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<ISocketLifecycleRepository> lifecycleRepositoryProvider;

  /**
   * Stores the providers as given, with no null checks; a null provider fails only when get calls
   * it.
   */
  public LiveVideoPlayerModel_Factory(Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<BrandHubAnalytics> analyticsProvider,
      Provider<BrandHubSocketController> socketControllerProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ISocketLifecycleRepository> lifecycleRepositoryProvider) {
    this.variableUrlsProvider = variableUrlsProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.schedulersProvider = schedulersProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.socketControllerProvider = socketControllerProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.lifecycleRepositoryProvider = lifecycleRepositoryProvider;
  }

  @Override
  public LiveVideoPlayerModel get() {
    // Each call fetches from every provider again and constructs a new model, so two get calls
    // give two distinct models. Whether they share dependencies depends on how each provider is
    // scoped. Arguments are positional, so they must stay in the model constructor's order.
    return newInstance(variableUrlsProvider.get(), streamMultiplexerProvider.get(), streamObservableProvider.get(), schedulersProvider.get(), crashlyticsLoggerProvider.get(), analyticsProvider.get(), socketControllerProvider.get(), localizationModelProvider.get(), lifecycleRepositoryProvider.get());
  }

  /**
   * Static form of the constructor, taking the same nine providers in the same order.
   */
  public static LiveVideoPlayerModel_Factory create(
      Provider<VariableUrlsProvider> variableUrlsProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<CrashlyticsLogger> crashlyticsLoggerProvider,
      Provider<BrandHubAnalytics> analyticsProvider,
      Provider<BrandHubSocketController> socketControllerProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<ISocketLifecycleRepository> lifecycleRepositoryProvider) {
    return new LiveVideoPlayerModel_Factory(variableUrlsProvider, streamMultiplexerProvider, streamObservableProvider, schedulersProvider, crashlyticsLoggerProvider, analyticsProvider, socketControllerProvider, localizationModelProvider, lifecycleRepositoryProvider);
  }

  /**
   * Builds the model straight from resolved values without touching any provider, in the fixed
   * parameter order the constructor expects.
   */
  public static LiveVideoPlayerModel newInstance(VariableUrlsProvider variableUrlsProvider,
      IStreamMultiplexer streamMultiplexer, IStreamObservable streamObservable,
      SchedulerProvider schedulers, CrashlyticsLogger crashlyticsLogger,
      BrandHubAnalytics analytics, BrandHubSocketController socketController,
      ILocalizationModel localizationModel, ISocketLifecycleRepository lifecycleRepository) {
    return new LiveVideoPlayerModel(variableUrlsProvider, streamMultiplexer, streamObservable, schedulers, crashlyticsLogger, analytics, socketController, localizationModel, lifecycleRepository);
  }
}
