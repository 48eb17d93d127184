/*
 * Supplies CatchUpRevisionUpdating by calling MainModule.providecatchUpRevisionUpdating through a
 * static helper that throws on a null result. get() passes the module stored at construction.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.catchup.sync.CatchUpRevisionUpdating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidecatchUpRevisionUpdatingFactory implements Factory<CatchUpRevisionUpdating> {
  private final MainModule module;

  public MainModule_ProvidecatchUpRevisionUpdatingFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CatchUpRevisionUpdating get() {
    return providecatchUpRevisionUpdating(module);
  }

  public static MainModule_ProvidecatchUpRevisionUpdatingFactory create(MainModule module) {
    return new MainModule_ProvidecatchUpRevisionUpdatingFactory(module);
  }

  /**
   * Available for direct use by a caller that already holds a module, skipping the factory; the
   * module is invoked once per call.
   */
  public static CatchUpRevisionUpdating providecatchUpRevisionUpdating(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providecatchUpRevisionUpdating());
  }
}
