/*
 * Exposes MainModule.provideRx2SchedulersProvider to Dagger as a Factory. Each get() calls the
 * module method again, and a null result is rejected.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.rx.rx2.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideRx2SchedulersProviderFactory implements Factory<SchedulerProvider> {
  private final MainModule module;

  public MainModule_ProvideRx2SchedulersProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideRx2SchedulersProvider(module);
  }

  public static MainModule_ProvideRx2SchedulersProviderFactory create(MainModule module) {
    return new MainModule_ProvideRx2SchedulersProviderFactory(module);
  }

  public static SchedulerProvider provideRx2SchedulersProvider(MainModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideRx2SchedulersProvider());
  }
}
