/*
 * Builds ExtendedPlaybarStrategy instances by resolving an IStreamObservable from its provider and
 * passing it to the strategy's constructor. Unlike the module-backed factories, this path applies
 * no null check to its result.
 */
package com.global.podcasts.impl.playback.playbar;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtendedPlaybarStrategy_Factory implements Factory<ExtendedPlaybarStrategy> {
  private final Provider<IStreamObservable> streamObservableProvider;

  public ExtendedPlaybarStrategy_Factory(Provider<IStreamObservable> streamObservableProvider) {
    this.streamObservableProvider = streamObservableProvider;
  }

  @Override
  public ExtendedPlaybarStrategy get() {
    // A new strategy is constructed on every get call, and this class keeps no instance of its
    // own.
    return newInstance(streamObservableProvider.get());
  }

  public static ExtendedPlaybarStrategy_Factory create(
      Provider<IStreamObservable> streamObservableProvider) {
    return new ExtendedPlaybarStrategy_Factory(streamObservableProvider);
  }

  /**
   * Lets callers that already hold an observable build a strategy without a Provider.
   */
  public static ExtendedPlaybarStrategy newInstance(IStreamObservable streamObservable) {
    return new ExtendedPlaybarStrategy(streamObservable);
  }
}
