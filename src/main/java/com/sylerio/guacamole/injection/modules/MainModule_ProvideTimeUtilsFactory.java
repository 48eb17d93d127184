/*
 * Provides TimeUtils from MainModule.provideTimeUtils. get() passes the stored module to a static
 * helper that fails with NullPointerException if the module returns null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.utils.time.TimeUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideTimeUtilsFactory implements Factory<TimeUtils> {
  private final MainModule module;

  public MainModule_ProvideTimeUtilsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public TimeUtils get() {
    return provideTimeUtils(module);
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static MainModule_ProvideTimeUtilsFactory create(MainModule module) {
    return new MainModule_ProvideTimeUtilsFactory(module);
  }

  public static TimeUtils provideTimeUtils(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimeUtils());
  }
}
