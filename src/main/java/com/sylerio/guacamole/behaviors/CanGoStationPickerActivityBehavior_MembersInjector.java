/*
 * injectMembers asks the provider for a ForegroundAnalytics on each call and hands it to the
 * static injectMAnalytics, which assigns the behavior's field directly.
 */
package com.sylerio.guacamole.behaviors;

import com.sylerio.guacamole.analytics.ForegroundAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets CanGoStationPickerActivityBehavior's analytics field; the field must not be private.
 */
@SuppressWarnings("all")
public final class CanGoStationPickerActivityBehavior_MembersInjector implements MembersInjector<CanGoStationPickerActivityBehavior> {
  private final Provider<ForegroundAnalytics> mAnalyticsProvider;

  public CanGoStationPickerActivityBehavior_MembersInjector(Provider<ForegroundAnalytics> mAnalyticsProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<CanGoStationPickerActivityBehavior> create(Provider<ForegroundAnalytics> mAnalyticsProvider) {
    return new CanGoStationPickerActivityBehavior_MembersInjector(mAnalyticsProvider);
  }

  /**
   * Until this runs, the lateinit field is unset, and reading it in onOptionsItemSelected would
   * throw.
   */
  @Override
  public void injectMembers(CanGoStationPickerActivityBehavior instance) {
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  /**
   * Static, so a component that already holds a ForegroundAnalytics can set the field without
   * going through a provider.
   */
  public static void injectMAnalytics(CanGoStationPickerActivityBehavior instance, ForegroundAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
