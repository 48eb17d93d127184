/*
 * Exposes the Android Context returned by MainModule.provideContext. get() returns it after a null
 * check.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideContextFactory implements Factory<Context> {
  private final MainModule module;

  public MainModule_ProvideContextFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static MainModule_ProvideContextFactory create(MainModule module) {
    return new MainModule_ProvideContextFactory(module);
  }

  public static Context provideContext(MainModule instance) {
    // A null Context fails here with a NullPointerException before it can be injected anywhere.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
