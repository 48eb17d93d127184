/*
 * Supplies CustomDBMigrationsManager. Each get() forwards to
 * MainModule.provideCustomDBMigrationsManager through the static helper and returns its non-null
 * result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.db.migrations.custom.CustomDBMigrationsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideCustomDBMigrationsManagerFactory implements Factory<CustomDBMigrationsManager> {
  private final MainModule module;

  public MainModule_ProvideCustomDBMigrationsManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CustomDBMigrationsManager get() {
    return provideCustomDBMigrationsManager(module);
  }

  public static MainModule_ProvideCustomDBMigrationsManagerFactory create(MainModule module) {
    return new MainModule_ProvideCustomDBMigrationsManagerFactory(module);
  }

  public static CustomDBMigrationsManager provideCustomDBMigrationsManager(MainModule instance) {
    // Throws a NullPointerException if the module returns null. Being static, it lets callers skip
    // creating a factory.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomDBMigrationsManager());
  }
}
