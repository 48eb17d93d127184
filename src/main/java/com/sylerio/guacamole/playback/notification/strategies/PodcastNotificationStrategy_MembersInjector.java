/*
 * Fills the single injected field of an existing PodcastNotificationStrategy. injectMembers asks
 * the provider for a value on every call and passes it to the static setter, which
 * PodcastNotificationStrategy_Factory also calls directly.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastNotificationStrategy_MembersInjector implements MembersInjector<PodcastNotificationStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public PodcastNotificationStrategy_MembersInjector(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  public static MembersInjector<PodcastNotificationStrategy> create(
      Provider<IStreamObservable> streamObservableProvider) {
    return new PodcastNotificationStrategy_MembersInjector(streamObservableProvider);
  }

  @Override
  public void injectMembers(PodcastNotificationStrategy instance) {
    injectStreamObservable(instance, streamObservableProvider.get());
  }

  public static void injectStreamObservable(PodcastNotificationStrategy instance,
      IStreamObservable streamObservable) {
    // Assigns the Kotlin lateinit backing field directly, because it is public; no setter is
    // called.
    instance.streamObservable = streamObservable;
  }
}
