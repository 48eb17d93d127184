/*
 * Dagger factory that supplies the rx2 IRetryHandler by asking
 * NetworkMainModule.provideRetryHandlerRx2 and throwing if the module returns null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.error.rx2.IRetryHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkMainModule_ProvideRetryHandlerRx2Factory implements Factory<IRetryHandler> {
  private final NetworkMainModule module;

  public NetworkMainModule_ProvideRetryHandlerRx2Factory(NetworkMainModule module) {
    this.module = module;
  }

  @Override
  public IRetryHandler get() {
    return provideRetryHandlerRx2(module);
  }

  public static NetworkMainModule_ProvideRetryHandlerRx2Factory create(NetworkMainModule module) {
    return new NetworkMainModule_ProvideRetryHandlerRx2Factory(module);
  }

  /**
   * Both get() and callers that already hold a module use this static path, and each call asks the
   * module again, so nothing is cached here.
   */
  public static IRetryHandler provideRetryHandlerRx2(NetworkMainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetryHandlerRx2());
  }
}
