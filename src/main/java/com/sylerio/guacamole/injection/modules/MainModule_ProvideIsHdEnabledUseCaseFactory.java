/*
 * Supplies IsHdEnabledUseCase by calling MainModule.provideIsHdEnabledUseCase on every get(). No
 * other dependency is involved.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.audioservice.util.IsHdEnabledUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideIsHdEnabledUseCaseFactory implements Factory<IsHdEnabledUseCase> {
  private final MainModule module;

  public MainModule_ProvideIsHdEnabledUseCaseFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IsHdEnabledUseCase get() {
    return provideIsHdEnabledUseCase(module);
  }

  public static MainModule_ProvideIsHdEnabledUseCaseFactory create(MainModule module) {
    return new MainModule_ProvideIsHdEnabledUseCaseFactory(module);
  }

  public static IsHdEnabledUseCase provideIsHdEnabledUseCase(MainModule instance) {
    // A null result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIsHdEnabledUseCase());
  }
}
