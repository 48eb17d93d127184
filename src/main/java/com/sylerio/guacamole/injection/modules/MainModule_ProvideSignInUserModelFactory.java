/*
 * Provides ISignInUserModel by forwarding to MainModule.provideSignInUserModel and checking that
 * the returned model is non-null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.user.models.ISignInUserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSignInUserModelFactory implements Factory<ISignInUserModel> {
  private final MainModule module;

  public MainModule_ProvideSignInUserModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ISignInUserModel get() {
    return provideSignInUserModel(module);
  }

  public static MainModule_ProvideSignInUserModelFactory create(MainModule module) {
    return new MainModule_ProvideSignInUserModelFactory(module);
  }

  /**
   * If the module yields no user model, the NullPointerException is raised here rather than in the
   * consumer. Each call invokes the module again.
   */
  public static ISignInUserModel provideSignInUserModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignInUserModel());
  }
}
