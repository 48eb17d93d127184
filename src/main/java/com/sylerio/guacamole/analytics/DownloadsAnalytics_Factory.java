/*
 * Supplies DownloadsAnalytics to the Dagger graph: get() asks the logger provider for an
 * AnalyticsLogger on every call and passes it to the static newInstance, which callers that
 * already hold a logger can use directly.
 */
package com.sylerio.guacamole.analytics;

import com.global.core.analytics.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new DownloadsAnalytics; scoping is applied by the caller.
 */
@SuppressWarnings("all")
public final class DownloadsAnalytics_Factory implements Factory<DownloadsAnalytics> {
  /**
   * Not called until get(), so the logger provider's own scoping decides whether built instances
   * share one logger.
   */
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public DownloadsAnalytics_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public DownloadsAnalytics get() {
    return newInstance(analyticsLoggerProvider.get());
  }

  public static DownloadsAnalytics_Factory create(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new DownloadsAnalytics_Factory(analyticsLoggerProvider);
  }

  public static DownloadsAnalytics newInstance(AnalyticsLogger analyticsLogger) {
    return new DownloadsAnalytics(analyticsLogger);
  }
}
