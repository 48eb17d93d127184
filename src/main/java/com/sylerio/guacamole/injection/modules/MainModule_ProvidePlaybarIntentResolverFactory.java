/*
 * Supplies PlaybarIntentResolver from a static method on MainModule. Unlike the factories that
 * hold a module instance, this one holds no state and needs no constructor arguments.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.playbar.PlaybarIntentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePlaybarIntentResolverFactory implements Factory<PlaybarIntentResolver> {
  public MainModule_ProvidePlaybarIntentResolverFactory() {
  }

  @Override
  public PlaybarIntentResolver get() {
    return providePlaybarIntentResolver();
  }

  public static MainModule_ProvidePlaybarIntentResolverFactory create() {
    return new MainModule_ProvidePlaybarIntentResolverFactory();
  }

  /**
   * No module object is involved; the call goes straight to the static MainModule method and is
   * still null-checked.
   */
  public static PlaybarIntentResolver providePlaybarIntentResolver() {
    return Preconditions.checkNotNullFromProvides(MainModule.providePlaybarIntentResolver());
  }
}
