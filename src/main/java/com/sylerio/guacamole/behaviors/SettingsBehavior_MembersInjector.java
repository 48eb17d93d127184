/*
 * injectMembers takes a ForegroundAnalytics from the provider on each call and assigns it to
 * SettingsBehavior through the static injectMAnalytics.
 */
package com.sylerio.guacamole.behaviors;

import com.sylerio.guacamole.analytics.ForegroundAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SettingsBehavior's analytics field; the field must not be private.
 */
@SuppressWarnings("all")
public final class SettingsBehavior_MembersInjector implements MembersInjector<SettingsBehavior> {
  private final Provider<ForegroundAnalytics> mAnalyticsProvider;

  public SettingsBehavior_MembersInjector(Provider<ForegroundAnalytics> mAnalyticsProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<SettingsBehavior> create(Provider<ForegroundAnalytics> mAnalyticsProvider) {
    return new SettingsBehavior_MembersInjector(mAnalyticsProvider);
  }

  /**
   * The provider is asked on every call, so with an unscoped provider, two injections can set
   * different ForegroundAnalytics instances.
   */
  @Override
  public void injectMembers(SettingsBehavior instance) {
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  public static void injectMAnalytics(SettingsBehavior instance, ForegroundAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
