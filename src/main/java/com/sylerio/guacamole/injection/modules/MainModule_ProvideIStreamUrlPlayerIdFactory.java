/*
 * Builds IStreamUrlPlayerId from a ResourceProvider. get() resolves the ResourceProvider through
 * providerProvider, then MainModule.provideIStreamUrlPlayerId turns it into the
 * IStreamUrlPlayerId, which is checked for null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.IStreamUrlPlayerId;
import com.sylerio.guacamole.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideIStreamUrlPlayerIdFactory implements Factory<IStreamUrlPlayerId> {
  private final MainModule module;

  /**
   * Supplies the ResourceProvider dependency and is consulted on each get() call, not at
   * construction.
   */
  private final Provider<ResourceProvider> providerProvider;

  public MainModule_ProvideIStreamUrlPlayerIdFactory(MainModule module, Provider<ResourceProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IStreamUrlPlayerId get() {
    return provideIStreamUrlPlayerId(module, providerProvider.get());
  }

  public static MainModule_ProvideIStreamUrlPlayerIdFactory create(MainModule module, Provider<ResourceProvider> providerProvider) {
    return new MainModule_ProvideIStreamUrlPlayerIdFactory(module, providerProvider);
  }

  public static IStreamUrlPlayerId provideIStreamUrlPlayerId(MainModule instance, ResourceProvider provider) {
    // Null results raise a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIStreamUrlPlayerId(provider));
  }
}
