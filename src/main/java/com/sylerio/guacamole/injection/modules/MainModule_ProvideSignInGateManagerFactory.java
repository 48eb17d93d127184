/*
 * Supplies SignInGateManager from MainModule.provideSignInGateManager. The factory holds just the
 * module, and every get() call runs the module method through the null-checking static helper.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.user.utils.SignInGateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSignInGateManagerFactory implements Factory<SignInGateManager> {
  private final MainModule module;

  public MainModule_ProvideSignInGateManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SignInGateManager get() {
    return provideSignInGateManager(module);
  }

  /**
   * Static counterpart of the constructor; it captures the module without any validation.
   */
  public static MainModule_ProvideSignInGateManagerFactory create(MainModule module) {
    return new MainModule_ProvideSignInGateManagerFactory(module);
  }

  public static SignInGateManager provideSignInGateManager(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignInGateManager());
  }
}
