/*
 * Binds the IResourceProvider interface by passing a concrete ResourceProvider, obtained from its
 * own provider, into MainModule.provideResourceProvider. get() resolves the ResourceProvider first
 * and then asks the module for the interface-typed result, which is null-checked.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.IResourceProvider;
import com.sylerio.guacamole.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideResourceProviderFactory implements Factory<IResourceProvider> {
  private final MainModule module;

  /**
   * Source of the concrete ResourceProvider; it is queried once per get() call, not at
   * construction.
   */
  private final Provider<ResourceProvider> resourceProviderProvider;

  public MainModule_ProvideResourceProviderFactory(MainModule module, Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public IResourceProvider get() {
    return provideResourceProvider(module, resourceProviderProvider.get());
  }

  public static MainModule_ProvideResourceProviderFactory create(MainModule module, Provider<ResourceProvider> resourceProviderProvider) {
    return new MainModule_ProvideResourceProviderFactory(module, resourceProviderProvider);
  }

  /**
   * Receives an already-resolved ResourceProvider, so callers can supply one directly without any
   * Provider.
   */
  public static IResourceProvider provideResourceProvider(MainModule instance, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(resourceProvider));
  }
}
