/*
 * Creates PodcastNotificationStrategy instances for Dagger: get builds one with the no-argument
 * constructor, then sets its stream field through the members injector's static setter.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastNotificationStrategy_Factory implements Factory<PodcastNotificationStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public PodcastNotificationStrategy_Factory(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  @Override
  public PodcastNotificationStrategy get() {
    // newInstance leaves the lateinit field unset, so the instance is usable only after the next
    // line.
    PodcastNotificationStrategy instance = newInstance();
    PodcastNotificationStrategy_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    return instance;
  }

  public static PodcastNotificationStrategy_Factory create(Provider<IStreamObservable> streamObservableProvider) {
    return new PodcastNotificationStrategy_Factory(streamObservableProvider);
  }

  public static PodcastNotificationStrategy newInstance() {
    return new PodcastNotificationStrategy();
  }
}
