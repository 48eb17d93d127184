/*
 * Supplies IBrandedServicesProvider, which needs no dependencies of its own. get() calls
 * MainModule.provideBrandedServicesProvider and returns the result after a null check.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.brand.IBrandedServicesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideBrandedServicesProviderFactory implements Factory<IBrandedServicesProvider> {
  private final MainModule module;

  public MainModule_ProvideBrandedServicesProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IBrandedServicesProvider get() {
    return provideBrandedServicesProvider(module);
  }

  public static MainModule_ProvideBrandedServicesProviderFactory create(MainModule module) {
    return new MainModule_ProvideBrandedServicesProviderFactory(module);
  }

  public static IBrandedServicesProvider provideBrandedServicesProvider(MainModule instance) {
    // checkNotNullFromProvides guards the binding by throwing a NullPointerException rather than
    // injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandedServicesProvider());
  }
}
