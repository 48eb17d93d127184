/*
 * Builds CatchUpNotificationStrategy for Dagger: get() creates the strategy with its empty
 * constructor, then sets its one injected field through the members injector, so each call returns
 * a new, injected strategy.
 */
package com.sylerio.guacamole.playback.notification.strategies;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatchUpNotificationStrategy_Factory implements Factory<CatchUpNotificationStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public CatchUpNotificationStrategy_Factory(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  @Override
  public CatchUpNotificationStrategy get() {
    CatchUpNotificationStrategy instance = newInstance();
    // Without this step, getActions() or getMetadata() would throw on the unset lateinit field.
    CatchUpNotificationStrategy_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    return instance;
  }

  public static CatchUpNotificationStrategy_Factory create(Provider<IStreamObservable> streamObservableProvider) {
    return new CatchUpNotificationStrategy_Factory(streamObservableProvider);
  }

  public static CatchUpNotificationStrategy newInstance() {
    return new CatchUpNotificationStrategy();
  }
}
