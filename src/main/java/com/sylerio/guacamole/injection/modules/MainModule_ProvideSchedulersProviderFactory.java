/*
 * Supplies the rx3 SchedulerProvider from MainModule.provideSchedulersProvider. get() passes the
 * stored module to the static method, which null-checks the returned provider before it reaches
 * consumers.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.rx.rx3.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSchedulersProviderFactory implements Factory<SchedulerProvider> {
  private final MainModule module;

  public MainModule_ProvideSchedulersProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulersProvider(module);
  }

  public static MainModule_ProvideSchedulersProviderFactory create(MainModule module) {
    return new MainModule_ProvideSchedulersProviderFactory(module);
  }

  /**
   * Runs the module method on each invocation; this class keeps no instance.
   */
  public static SchedulerProvider provideSchedulersProvider(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulersProvider());
  }
}
