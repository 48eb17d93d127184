/*
 * Builds StreamMultiplexer objects for Dagger from seven providers: last-played preferences, the
 * AudioPlayerConnection, a function that turns a stream identifier into a stream player model, the
 * playback stack, car connection state, the stream-duration use case and an analytics logger.
 * get() reads them in that order and hands the values to newInstance, which calls the constructor.
 * create wraps the providers without building anything.
 */
package com.sylerio.guacamole.playback.service.stream;

import com.global.car.api.common.CarConnectionState;
import com.global.core.analytics.AnalyticsLogger;
import com.global.core.player.IStreamPlayerModel;
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier;
import com.global.guacamole.storage.LastPlayedPreferences;
import com.sylerio.audioservice.stream.GetStreamDurationUseCase;
import com.sylerio.guacamole.audio.PlaybackStack;

import dagger.internal.Factory;

import java.io.Serializable;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class StreamMultiplexer_Factory implements Factory<StreamMultiplexer> {
  private final Provider<LastPlayedPreferences> preferencesProvider;

  private final Provider<AudioPlayerConnection> audioPlayerProvider;

  /**
   * Provides the model-creating function itself, not a model. The factory never calls it; it only
   * passes the Kotlin Function1 on. The wildcards accept any function that takes a
   * StreamIdentifier<Serializable> or a supertype and returns IStreamPlayerModel or a subtype.
   */
  private final Provider<Function1<? super StreamIdentifier<Serializable>, ? extends IStreamPlayerModel>> createModelProvider;

  private final Provider<PlaybackStack> playbackStackProvider;

  /**
   * Car connection state is resolved once per get() call and passed as a value. The multiplexer
   * receives whatever that provider returns at that moment.
   */
  private final Provider<CarConnectionState> carConnectionStateProvider;

  private final Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider;

  private final Provider<AnalyticsLogger> loggerProvider;

  public StreamMultiplexer_Factory(Provider<LastPlayedPreferences> preferencesProvider,
      Provider<AudioPlayerConnection> audioPlayerProvider,
      Provider<Function1<? super StreamIdentifier<Serializable>, ? extends IStreamPlayerModel>> createModelProvider,
      Provider<PlaybackStack> playbackStackProvider,
      Provider<CarConnectionState> carConnectionStateProvider,
      Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.createModelProvider = createModelProvider;
    this.playbackStackProvider = playbackStackProvider;
    this.carConnectionStateProvider = carConnectionStateProvider;
    this.getStreamDurationUseCaseProvider = getStreamDurationUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StreamMultiplexer get() {
    // Each call creates a new StreamMultiplexer and reads all seven providers again, left to
    // right, preferences first and logger last.
    return newInstance(preferencesProvider.get(), audioPlayerProvider.get(), createModelProvider.get(), playbackStackProvider.get(), carConnectionStateProvider.get(), getStreamDurationUseCaseProvider.get(), loggerProvider.get());
  }

  public static StreamMultiplexer_Factory create(
      Provider<LastPlayedPreferences> preferencesProvider,
      Provider<AudioPlayerConnection> audioPlayerProvider,
      Provider<Function1<? super StreamIdentifier<Serializable>, ? extends IStreamPlayerModel>> createModelProvider,
      Provider<PlaybackStack> playbackStackProvider,
      Provider<CarConnectionState> carConnectionStateProvider,
      Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider,
      Provider<AnalyticsLogger> loggerProvider) {
    return new StreamMultiplexer_Factory(preferencesProvider, audioPlayerProvider, createModelProvider, playbackStackProvider, carConnectionStateProvider, getStreamDurationUseCaseProvider, loggerProvider);
  }

  public static StreamMultiplexer newInstance(LastPlayedPreferences preferences,
      AudioPlayerConnection audioPlayer,
      Function1<? super StreamIdentifier<Serializable>, ? extends IStreamPlayerModel> createModel,
      PlaybackStack playbackStack, CarConnectionState carConnectionState,
      GetStreamDurationUseCase getStreamDurationUseCase, AnalyticsLogger logger) {
    // Takes resolved values, so a multiplexer can be built without providers. Nulls pass through
    // to the constructor unchecked.
    return new StreamMultiplexer(preferences, audioPlayer, createModel, playbackStack, carConnectionState, getStreamDurationUseCase, logger);
  }
}
