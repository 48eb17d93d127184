/*
 * Supplies the logger interface imported from the logger API package by calling the module's
 * matching provides method. get() passes the stored module to a static helper that throws if the
 * module returns null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.logger.api.crashlytics.ICrashlyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesCrashlyticsLoggerFactory implements Factory<ICrashlyticsLogger> {
  private final MainModule module;

  public MainModule_ProvidesCrashlyticsLoggerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ICrashlyticsLogger get() {
    return providesCrashlyticsLogger(module);
  }

  public static MainModule_ProvidesCrashlyticsLoggerFactory create(MainModule module) {
    return new MainModule_ProvidesCrashlyticsLoggerFactory(module);
  }

  /**
   * No logger is held here; each call obtains one from the module.
   */
  public static ICrashlyticsLogger providesCrashlyticsLogger(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCrashlyticsLogger());
  }
}
