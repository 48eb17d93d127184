/*
 * Dagger Factory for IHttpClientProvider. get() calls provideHttpClientProvider on the held
 * module, which fetches the client provider from Koin, and checks the result for null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.api.IHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NetworkMainModule.provideHttpClientProvider. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class NetworkMainModule_ProvideHttpClientProviderFactory implements Factory<IHttpClientProvider> {
  /**
   * Needed because provideHttpClientProvider is an instance method, unlike the static BFF factory
   * method.
   */
  private final NetworkMainModule module;

  public NetworkMainModule_ProvideHttpClientProviderFactory(NetworkMainModule module) {
    this.module = module;
  }

  @Override
  public IHttpClientProvider get() {
    return provideHttpClientProvider(module);
  }

  public static NetworkMainModule_ProvideHttpClientProviderFactory create(NetworkMainModule module) {
    return new NetworkMainModule_ProvideHttpClientProviderFactory(module);
  }

  public static IHttpClientProvider provideHttpClientProvider(NetworkMainModule instance) {
    // A null result from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClientProvider());
  }
}
