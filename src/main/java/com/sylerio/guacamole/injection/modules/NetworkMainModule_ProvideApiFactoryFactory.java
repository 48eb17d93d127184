/*
 * Dagger Factory for the ApiFactory binding. get() delegates to the static provideApiFactory,
 * which calls the module method on the held instance and rejects a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.api.ApiFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NetworkMainModule.provideApiFactory. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class NetworkMainModule_ProvideApiFactoryFactory implements Factory<ApiFactory> {
  private final NetworkMainModule module;

  public NetworkMainModule_ProvideApiFactoryFactory(NetworkMainModule module) {
    this.module = module;
  }

  @Override
  public ApiFactory get() {
    return provideApiFactory(module);
  }

  public static NetworkMainModule_ProvideApiFactoryFactory create(NetworkMainModule module) {
    return new NetworkMainModule_ProvideApiFactoryFactory(module);
  }

  public static ApiFactory provideApiFactory(NetworkMainModule instance) {
    // A null from the module method fails here with NullPointerException instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideApiFactory());
  }
}
