/*
 * Dagger Factory for CatchUpPlaybarStrategy. get() reads the IStreamObservable provider and builds
 * a new strategy through newInstance on every call. create() only wraps the provider, and
 * newInstance takes a ready IStreamObservable.
 */
package com.global.catchup.playback.playbar;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatchUpPlaybarStrategy_Factory implements Factory<CatchUpPlaybarStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public CatchUpPlaybarStrategy_Factory(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  @Override
  public CatchUpPlaybarStrategy get() {
    return newInstance(streamObservableProvider.get());
  }

  public static CatchUpPlaybarStrategy_Factory create(
      Provider<IStreamObservable> streamObservableProvider) {
    return new CatchUpPlaybarStrategy_Factory(streamObservableProvider);
  }

  public static CatchUpPlaybarStrategy newInstance(IStreamObservable streamObservable) {
    return new CatchUpPlaybarStrategy(streamObservable);
  }
}
