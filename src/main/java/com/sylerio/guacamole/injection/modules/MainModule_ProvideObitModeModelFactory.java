/*
 * Delegates creation of IObitModeModel to MainModule.provideObitModeModel, and get() and the
 * static helper share one null-checked path.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.myradio.models.IObitModeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideObitModeModelFactory implements Factory<IObitModeModel> {
  private final MainModule module;

  public MainModule_ProvideObitModeModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IObitModeModel get() {
    return provideObitModeModel(module);
  }

  /**
   * Equivalent to the public constructor; both just capture the module for later get() calls.
   */
  public static MainModule_ProvideObitModeModelFactory create(MainModule module) {
    return new MainModule_ProvideObitModeModelFactory(module);
  }

  public static IObitModeModel provideObitModeModel(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideObitModeModel());
  }
}
