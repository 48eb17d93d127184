/*
 * Builds LiveRestartEpisodeStreamProgressObservable objects for Dagger from four providers: a
 * stream-status observable, the AudioPlayerConnection, a ProgressTimer and the stream-duration use
 * case. get() reads the providers in that order and passes the values to newInstance, which calls
 * the constructor. create returns a factory wrapping the providers.
 */
package com.sylerio.guacamole.playback.service.stream;

import com.global.guacamole.playback.progress.ProgressTimer;
import com.global.guacamole.playback.service.IStreamObservable;
import com.sylerio.audioservice.stream.GetStreamDurationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveRestartEpisodeStreamProgressObservable_Factory implements Factory<LiveRestartEpisodeStreamProgressObservable> {
  private final Provider<IStreamObservable> streamStatusObservableProvider;

  /**
   * The AudioPlayerConnection also comes from a provider. Whether this observable shares the
   * connection other objects use therefore depends on how that provider is bound.
   */
  private final Provider<AudioPlayerConnection> audioPlayerConnectionProvider;

  private final Provider<ProgressTimer> progressTimerProvider;

  private final Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider;

  public LiveRestartEpisodeStreamProgressObservable_Factory(
      Provider<IStreamObservable> streamStatusObservableProvider,
      Provider<AudioPlayerConnection> audioPlayerConnectionProvider,
      Provider<ProgressTimer> progressTimerProvider,
      Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider) {
    this.streamStatusObservableProvider = streamStatusObservableProvider;
    this.audioPlayerConnectionProvider = audioPlayerConnectionProvider;
    this.progressTimerProvider = progressTimerProvider;
    this.getStreamDurationUseCaseProvider = getStreamDurationUseCaseProvider;
  }

  @Override
  public LiveRestartEpisodeStreamProgressObservable get() {
    // A new observable is built on every call. The providers are only read here, so a failing
    // provider shows up when get() runs, not when the factory is created.
    return newInstance(streamStatusObservableProvider.get(), audioPlayerConnectionProvider.get(), progressTimerProvider.get(), getStreamDurationUseCaseProvider.get());
  }

  public static LiveRestartEpisodeStreamProgressObservable_Factory create(
      Provider<IStreamObservable> streamStatusObservableProvider,
      Provider<AudioPlayerConnection> audioPlayerConnectionProvider,
      Provider<ProgressTimer> progressTimerProvider,
      Provider<GetStreamDurationUseCase> getStreamDurationUseCaseProvider) {
    return new LiveRestartEpisodeStreamProgressObservable_Factory(streamStatusObservableProvider, audioPlayerConnectionProvider, progressTimerProvider, getStreamDurationUseCaseProvider);
  }

  public static LiveRestartEpisodeStreamProgressObservable newInstance(
      IStreamObservable streamStatusObservable, AudioPlayerConnection audioPlayerConnection,
      ProgressTimer progressTimer, GetStreamDurationUseCase getStreamDurationUseCase) {
    // Direct constructor call with no checks, so null arguments reach the constructor unchanged.
    return new LiveRestartEpisodeStreamProgressObservable(streamStatusObservable, audioPlayerConnection, progressTimer, getStreamDurationUseCase);
  }
}
