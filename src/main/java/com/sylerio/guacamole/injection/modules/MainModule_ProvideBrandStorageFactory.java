/*
 * Builds the IBrandPreferences binding from a TrayReader. get() pulls a TrayReader from
 * storageProvider and passes it to MainModule.provideBrandStorage, then returns that method's
 * non-null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.brand.IBrandPreferences;
import com.sylerio.guacamole.storage.TrayReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideBrandStorageFactory implements Factory<IBrandPreferences> {
  private final MainModule module;

  /**
   * Queried on each get(), so this provider, not the factory, sets how long a TrayReader lives.
   */
  private final Provider<TrayReader> storageProvider;

  public MainModule_ProvideBrandStorageFactory(MainModule module, Provider<TrayReader> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public IBrandPreferences get() {
    return provideBrandStorage(module, storageProvider.get());
  }

  public static MainModule_ProvideBrandStorageFactory create(MainModule module, Provider<TrayReader> storageProvider) {
    return new MainModule_ProvideBrandStorageFactory(module, storageProvider);
  }

  /**
   * Static entry point for callers that already hold a TrayReader. A null from the module raises a
   * NullPointerException.
   */
  public static IBrandPreferences provideBrandStorage(MainModule instance, TrayReader storage) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrandStorage(storage));
  }
}
