/*
 * Constructs AudioPlayerConnection objects for Dagger by constructor injection. Each time get()
 * runs, the five providers held by the instance are read in constructor-argument order. Their
 * values go to newInstance, which calls the AudioPlayerConnection constructor. create only wraps
 * providers and builds nothing, while newInstance takes plain values and uses no providers.
 */
package com.sylerio.guacamole.playback.service.stream;

import com.global.guacamole.playback.playbar.IncludePlaybackBufferUseCase;
import com.sylerio.audioservice.client.MediaSessionConnection;
import com.sylerio.audioservice.stream.AudioStreamManager;
import com.sylerio.guacamole.analytics.IBackgroundAnalyticsManager;
import com.sylerio.guacamole.playback.notification.MessageNotificationHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlayerConnection_Factory implements Factory<AudioPlayerConnection> {
  /**
   * Fields hold providers, not values, so no dependency is resolved until get() is called.
   */
  private final Provider<MediaSessionConnection> mediaSessionConnectionProvider;

  private final Provider<IBackgroundAnalyticsManager> analyticsProvider;

  private final Provider<MessageNotificationHandler> messageNotificationHandlerProvider;

  private final Provider<AudioStreamManager> audioStreamManagerProvider;

  private final Provider<IncludePlaybackBufferUseCase> includePlaybackBufferProvider;

  public AudioPlayerConnection_Factory(
      Provider<MediaSessionConnection> mediaSessionConnectionProvider,
      Provider<IBackgroundAnalyticsManager> analyticsProvider,
      Provider<MessageNotificationHandler> messageNotificationHandlerProvider,
      Provider<AudioStreamManager> audioStreamManagerProvider,
      Provider<IncludePlaybackBufferUseCase> includePlaybackBufferProvider) {
    this.mediaSessionConnectionProvider = mediaSessionConnectionProvider;
    this.analyticsProvider = analyticsProvider;
    this.messageNotificationHandlerProvider = messageNotificationHandlerProvider;
    this.audioStreamManagerProvider = audioStreamManagerProvider;
    this.includePlaybackBufferProvider = includePlaybackBufferProvider;
  }

  @Override
  public AudioPlayerConnection get() {
    // Every call builds a new AudioPlayerConnection, and the factory keeps no reference to it, so
    // any sharing of one connection has to come from scoping around this factory. The provider
    // get() calls run left to right, media session first and playback-buffer use case last.
    return newInstance(mediaSessionConnectionProvider.get(), analyticsProvider.get(), messageNotificationHandlerProvider.get(), audioStreamManagerProvider.get(), includePlaybackBufferProvider.get());
  }

  /**
   * Does the same as the constructor. Calling it twice yields two independent factories over the
   * same providers.
   */
  public static AudioPlayerConnection_Factory create(
      Provider<MediaSessionConnection> mediaSessionConnectionProvider,
      Provider<IBackgroundAnalyticsManager> analyticsProvider,
      Provider<MessageNotificationHandler> messageNotificationHandlerProvider,
      Provider<AudioStreamManager> audioStreamManagerProvider,
      Provider<IncludePlaybackBufferUseCase> includePlaybackBufferProvider) {
    return new AudioPlayerConnection_Factory(mediaSessionConnectionProvider, analyticsProvider, messageNotificationHandlerProvider, audioStreamManagerProvider, includePlaybackBufferProvider);
  }

  /**
   * Takes ready values, so a connection can be built from objects the caller already holds.
   * Argument order must match the constructor's.
   */
  public static AudioPlayerConnection newInstance(MediaSessionConnection mediaSessionConnection,
      IBackgroundAnalyticsManager analytics, MessageNotificationHandler messageNotificationHandler,
      AudioStreamManager audioStreamManager, IncludePlaybackBufferUseCase includePlaybackBuffer) {
    return new AudioPlayerConnection(mediaSessionConnection, analytics, messageNotificationHandler, audioStreamManager, includePlaybackBuffer);
  }
}
