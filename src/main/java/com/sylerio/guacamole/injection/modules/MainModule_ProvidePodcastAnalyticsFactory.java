/*
 * Exposes PodcastsAnalytics to the dependency graph by forwarding each get() call to
 * MainModule.providePodcastAnalytics through a static helper that throws on a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.podcasts.impl.PodcastsAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePodcastAnalyticsFactory implements Factory<PodcastsAnalytics> {
  private final MainModule module;

  public MainModule_ProvidePodcastAnalyticsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public PodcastsAnalytics get() {
    return providePodcastAnalytics(module);
  }

  /**
   * Static construction path matching the public constructor. Neither validates the module, so a
   * null module surfaces only on the first get().
   */
  public static MainModule_ProvidePodcastAnalyticsFactory create(MainModule module) {
    return new MainModule_ProvidePodcastAnalyticsFactory(module);
  }

  public static PodcastsAnalytics providePodcastAnalytics(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePodcastAnalytics());
  }
}
