/*
 * Supplies AnalyticsLogger by delegating to MainModule.provideAnalyticsLogger on every get(). The
 * factory keeps only the module.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideAnalyticsLoggerFactory implements Factory<AnalyticsLogger> {
  private final MainModule module;

  public MainModule_ProvideAnalyticsLoggerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsLogger get() {
    return provideAnalyticsLogger(module);
  }

  /**
   * Equivalent to the public constructor; it just wraps it.
   */
  public static MainModule_ProvideAnalyticsLoggerFactory create(MainModule module) {
    return new MainModule_ProvideAnalyticsLoggerFactory(module);
  }

  /**
   * Throws a NullPointerException if the module yields null.
   */
  public static AnalyticsLogger provideAnalyticsLogger(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsLogger());
  }
}
