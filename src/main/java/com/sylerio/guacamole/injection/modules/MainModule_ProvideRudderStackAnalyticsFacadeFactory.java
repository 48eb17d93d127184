/*
 * Supplies the analytics facade type imported from the analytics package by calling the matching
 * MainModule provider. get() and the static helper share one path, and a null facade from the
 * module throws immediately.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideRudderStackAnalyticsFacadeFactory implements Factory<RudderStackAnalyticsFacade> {
  private final MainModule module;

  public MainModule_ProvideRudderStackAnalyticsFacadeFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public RudderStackAnalyticsFacade get() {
    return provideRudderStackAnalyticsFacade(module);
  }

  public static MainModule_ProvideRudderStackAnalyticsFacadeFactory create(MainModule module) {
    return new MainModule_ProvideRudderStackAnalyticsFacadeFactory(module);
  }

  /**
   * Every call reaches the module, so a single shared facade exists only if the module or a scope
   * around this factory arranges it.
   */
  public static RudderStackAnalyticsFacade provideRudderStackAnalyticsFacade(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRudderStackAnalyticsFacade());
  }
}
