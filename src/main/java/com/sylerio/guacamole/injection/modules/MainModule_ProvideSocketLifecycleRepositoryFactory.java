/*
 * Provides ISocketLifecycleRepository through MainModule.provideSocketLifecycleRepository. Each
 * get() call uses the stored module and passes the result through a null check that throws rather
 * than returning null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.nowplaying.ISocketLifecycleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSocketLifecycleRepositoryFactory implements Factory<ISocketLifecycleRepository> {
  private final MainModule module;

  public MainModule_ProvideSocketLifecycleRepositoryFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ISocketLifecycleRepository get() {
    return provideSocketLifecycleRepository(module);
  }

  public static MainModule_ProvideSocketLifecycleRepositoryFactory create(MainModule module) {
    return new MainModule_ProvideSocketLifecycleRepositoryFactory(module);
  }

  /**
   * No caching happens here, so whether consumers share one repository depends on the module
   * method or on scoping applied outside this class.
   */
  public static ISocketLifecycleRepository provideSocketLifecycleRepository(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSocketLifecycleRepository());
  }
}
