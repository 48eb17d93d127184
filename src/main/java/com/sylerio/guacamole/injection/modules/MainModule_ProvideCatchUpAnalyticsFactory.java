/*
 * Provides CatchUpAnalytics by calling MainModule.provideCatchUpAnalytics each time get() runs.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.catchup.CatchUpAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideCatchUpAnalyticsFactory implements Factory<CatchUpAnalytics> {
  private final MainModule module;

  public MainModule_ProvideCatchUpAnalyticsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CatchUpAnalytics get() {
    return provideCatchUpAnalytics(module);
  }

  /**
   * Equivalent to the public constructor.
   */
  public static MainModule_ProvideCatchUpAnalyticsFactory create(MainModule module) {
    return new MainModule_ProvideCatchUpAnalyticsFactory(module);
  }

  public static CatchUpAnalytics provideCatchUpAnalytics(MainModule instance) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCatchUpAnalytics());
  }
}
