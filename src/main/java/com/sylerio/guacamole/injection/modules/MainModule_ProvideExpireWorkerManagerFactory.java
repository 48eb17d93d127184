/*
 * Provides ExpireWorkerManager. Each get() call asks MainModule.provideExpireWorkerManager again,
 * and this class caches nothing.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.catchup.expire.ExpireWorkerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideExpireWorkerManagerFactory implements Factory<ExpireWorkerManager> {
  private final MainModule module;

  public MainModule_ProvideExpireWorkerManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ExpireWorkerManager get() {
    return provideExpireWorkerManager(module);
  }

  public static MainModule_ProvideExpireWorkerManagerFactory create(MainModule module) {
    return new MainModule_ProvideExpireWorkerManagerFactory(module);
  }

  public static ExpireWorkerManager provideExpireWorkerManager(MainModule instance) {
    // The null check makes a missing manager fail immediately with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideExpireWorkerManager());
  }
}
