/*
 * Builds LiveRestartPlayerModel objects through a constructor that takes seven dependencies. get()
 * asks each stored provider for a value and passes the results straight to newInstance, which
 * calls the constructor. Unlike the live player factory, nothing is set on fields afterward, so
 * the model has every dependency from the moment its constructor runs.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.playbar.PlaybarAnalytics;
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver;
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveRestartPlayerModel_Factory implements Factory<LiveRestartPlayerModel> {
  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<PlaybackStateObserver> playbackStateObserverProvider;

  /**
   * This field is a Provider of a SchedulerProvider: it yields the scheduler source. The
   * schedulerProvider parameter of newInstance, by contrast, is the SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LiveRestartStreamUrlModel> liveRestartStreamUrlModelProvider;

  private final Provider<AudioPlayerConnection> audioPlayerConnectionProvider;

  private final Provider<IStreamObservable> streamStatusObservableProvider;

  private final Provider<PlaybarAnalytics> playbarAnalyticsProvider;

  /**
   * Stores the seven providers without calling them or checking for null.
   */
  public LiveRestartPlayerModel_Factory(
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<PlaybackStateObserver> playbackStateObserverProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LiveRestartStreamUrlModel> liveRestartStreamUrlModelProvider,
      Provider<AudioPlayerConnection> audioPlayerConnectionProvider,
      Provider<IStreamObservable> streamStatusObservableProvider,
      Provider<PlaybarAnalytics> playbarAnalyticsProvider) {
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.playbackStateObserverProvider = playbackStateObserverProvider;
    this.schedulerProvider = schedulerProvider;
    this.liveRestartStreamUrlModelProvider = liveRestartStreamUrlModelProvider;
    this.audioPlayerConnectionProvider = audioPlayerConnectionProvider;
    this.streamStatusObservableProvider = streamStatusObservableProvider;
    this.playbarAnalyticsProvider = playbarAnalyticsProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in
   * constructor-parameter order. If one throws, no model is built and the values already fetched
   * are discarded. Every call returns a new model.
   */
  @Override
  public LiveRestartPlayerModel get() {
    return newInstance(streamMultiplexerProvider.get(), playbackStateObserverProvider.get(), schedulerProvider.get(), liveRestartStreamUrlModelProvider.get(), audioPlayerConnectionProvider.get(), streamStatusObservableProvider.get(), playbarAnalyticsProvider.get());
  }

  /**
   * Does the same as the constructor. All seven parameter types differ, so a misordered call fails
   * to compile.
   */
  public static LiveRestartPlayerModel_Factory create(
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<PlaybackStateObserver> playbackStateObserverProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LiveRestartStreamUrlModel> liveRestartStreamUrlModelProvider,
      Provider<AudioPlayerConnection> audioPlayerConnectionProvider,
      Provider<IStreamObservable> streamStatusObservableProvider,
      Provider<PlaybarAnalytics> playbarAnalyticsProvider) {
    return new LiveRestartPlayerModel_Factory(streamMultiplexerProvider, playbackStateObserverProvider, schedulerProvider, liveRestartStreamUrlModelProvider, audioPlayerConnectionProvider, streamStatusObservableProvider, playbarAnalyticsProvider);
  }

  /**
   * Builds a model from ready values without any providers. The arguments go to the constructor in
   * the same order they arrive.
   */
  public static LiveRestartPlayerModel newInstance(IStreamMultiplexer streamMultiplexer,
      PlaybackStateObserver playbackStateObserver, SchedulerProvider schedulerProvider,
      LiveRestartStreamUrlModel liveRestartStreamUrlModel,
      AudioPlayerConnection audioPlayerConnection, IStreamObservable streamStatusObservable,
      PlaybarAnalytics playbarAnalytics) {
    return new LiveRestartPlayerModel(streamMultiplexer, playbackStateObserver, schedulerProvider, liveRestartStreamUrlModel, audioPlayerConnection, streamStatusObservable, playbarAnalytics);
  }
}
