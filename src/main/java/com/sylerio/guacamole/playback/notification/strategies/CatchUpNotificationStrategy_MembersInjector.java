/*
 * Sets the injected field of an existing CatchUpNotificationStrategy. injectMembers() resolves the
 * provider and delegates to the static injectStreamObservable(), which the factory also calls
 * directly with a value it has already resolved.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatchUpNotificationStrategy_MembersInjector implements MembersInjector<CatchUpNotificationStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public CatchUpNotificationStrategy_MembersInjector(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  public static MembersInjector<CatchUpNotificationStrategy> create(
      Provider<IStreamObservable> streamObservableProvider) {
    return new CatchUpNotificationStrategy_MembersInjector(streamObservableProvider);
  }

  @Override
  public void injectMembers(CatchUpNotificationStrategy instance) {
    injectStreamObservable(instance, streamObservableProvider.get());
  }

  public static void injectStreamObservable(CatchUpNotificationStrategy instance,
      IStreamObservable streamObservable) {
    // A plain field write; calling it again changes what later getActions() or getMetadata() calls
    // read, while observables built earlier keep the previous one.
    instance.streamObservable = streamObservable;
  }
}
