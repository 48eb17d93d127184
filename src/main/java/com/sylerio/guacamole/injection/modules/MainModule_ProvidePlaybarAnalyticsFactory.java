/*
 * Provides PlaybarAnalytics by calling MainModule.providePlaybarAnalytics through a static helper
 * that rejects a null value. get() is a thin wrapper that passes the stored module.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.playbar.PlaybarAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePlaybarAnalyticsFactory implements Factory<PlaybarAnalytics> {
  private final MainModule module;

  public MainModule_ProvidePlaybarAnalyticsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public PlaybarAnalytics get() {
    return providePlaybarAnalytics(module);
  }

  public static MainModule_ProvidePlaybarAnalyticsFactory create(MainModule module) {
    return new MainModule_ProvidePlaybarAnalyticsFactory(module);
  }

  /**
   * A null return from the module throws here, so callers of get() never receive null.
   */
  public static PlaybarAnalytics providePlaybarAnalytics(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybarAnalytics());
  }
}
