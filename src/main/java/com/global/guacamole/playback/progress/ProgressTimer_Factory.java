/*
 * Dagger factory for ProgressTimer. It keeps the two providers passed to create or the
 * constructor. On each get it takes a value from both and hands them to newInstance, which calls
 * the constructor in the same argument order.
 */
package com.global.guacamole.playback.progress;

import com.global.corecontracts.rx.rx3.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ProgressTimer from two providers, resolved on each get().
 */
public final class ProgressTimer_Factory implements Factory<ProgressTimer> {
  private final Provider<IntervalProvider> intervalProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public ProgressTimer_Factory(Provider<IntervalProvider> intervalProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.intervalProvider = intervalProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ProgressTimer get() {
    // Each get builds a new ProgressTimer. Whether its dependencies are shared depends on the
    // providers given.
    return newInstance(intervalProvider.get(), schedulersProvider.get());
  }

  public static ProgressTimer_Factory create(Provider<IntervalProvider> intervalProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new ProgressTimer_Factory(intervalProvider, schedulersProvider);
  }

  public static ProgressTimer newInstance(IntervalProvider intervalProvider,
      SchedulerProvider schedulers) {
    return new ProgressTimer(intervalProvider, schedulers);
  }
}
