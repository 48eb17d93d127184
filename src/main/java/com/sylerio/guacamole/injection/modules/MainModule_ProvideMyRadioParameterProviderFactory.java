/*
 * Exposes MainModule.provideMyRadioParameterProvider as a Factory of MyRadioParameterProvider.
 * Construction only stores the module, and every get() call goes through the static method, which
 * calls the module again each time.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.myradio.injection.MyRadioParameterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMyRadioParameterProviderFactory implements Factory<MyRadioParameterProvider> {
  private final MainModule module;

  public MainModule_ProvideMyRadioParameterProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MyRadioParameterProvider get() {
    return provideMyRadioParameterProvider(module);
  }

  public static MainModule_ProvideMyRadioParameterProviderFactory create(MainModule module) {
    return new MainModule_ProvideMyRadioParameterProviderFactory(module);
  }

  /**
   * The static form lets callers that already hold a module get the same null-checked value
   * without building a factory. A null from the module raises NullPointerException.
   */
  public static MyRadioParameterProvider provideMyRadioParameterProvider(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyRadioParameterProvider());
  }
}
