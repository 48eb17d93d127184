/*
 * Dagger Factory for the rx3 IRetryHandler, as the import shows. get() calls provideRetryHandler
 * on the held module, which fetches the handler from Koin, and rejects a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.error.rx3.IRetryHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NetworkMainModule.provideRetryHandler. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class NetworkMainModule_ProvideRetryHandlerFactory implements Factory<IRetryHandler> {
  /**
   * Required because provideRetryHandler is an instance method.
   */
  private final NetworkMainModule module;

  public NetworkMainModule_ProvideRetryHandlerFactory(NetworkMainModule module) {
    this.module = module;
  }

  @Override
  public IRetryHandler get() {
    return provideRetryHandler(module);
  }

  public static NetworkMainModule_ProvideRetryHandlerFactory create(NetworkMainModule module) {
    return new NetworkMainModule_ProvideRetryHandlerFactory(module);
  }

  public static IRetryHandler provideRetryHandler(NetworkMainModule instance) {
    // Turns a null handler into a NullPointerException at resolution time.
    return Preconditions.checkNotNullFromProvides(instance.provideRetryHandler());
  }
}
