/*
 * Supplies TrayReader through MainModule.provideTrayReader and null-checks each result. The
 * factory keeps only the module reference set at construction.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.guacamole.storage.TrayReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideTrayReaderFactory implements Factory<TrayReader> {
  private final MainModule module;

  public MainModule_ProvideTrayReaderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public TrayReader get() {
    return provideTrayReader(module);
  }

  public static MainModule_ProvideTrayReaderFactory create(MainModule module) {
    return new MainModule_ProvideTrayReaderFactory(module);
  }

  /**
   * Accepts any module instance, independent of the one a factory stores.
   */
  public static TrayReader provideTrayReader(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrayReader());
  }
}
