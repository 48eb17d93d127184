/*
 * Supplies ForegroundAnalytics to the Dagger graph: get() asks the Analytics provider for an
 * instance on each call and passes it to newInstance, which calls the constructor.
 */
package com.sylerio.guacamole.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new ForegroundAnalytics over the Analytics provider.
 */
@SuppressWarnings("all")
public final class ForegroundAnalytics_Factory implements Factory<ForegroundAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public ForegroundAnalytics_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ForegroundAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  /**
   * Only wraps the provider without calling it, so Analytics is not resolved until get().
   */
  public static ForegroundAnalytics_Factory create(Provider<Analytics> analyticsProvider) {
    return new ForegroundAnalytics_Factory(analyticsProvider);
  }

  public static ForegroundAnalytics newInstance(Analytics analytics) {
    return new ForegroundAnalytics(analytics);
  }
}
