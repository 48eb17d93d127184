/*
 * Supplies EndpointConfigInteractor by calling MainModule.provideEndpointConfigInteractor whenever
 * get() is invoked. The module reference is the factory's only state.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.configuration.EndpointConfigInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideEndpointConfigInteractorFactory implements Factory<EndpointConfigInteractor> {
  private final MainModule module;

  public MainModule_ProvideEndpointConfigInteractorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public EndpointConfigInteractor get() {
    return provideEndpointConfigInteractor(module);
  }

  public static MainModule_ProvideEndpointConfigInteractorFactory create(MainModule module) {
    return new MainModule_ProvideEndpointConfigInteractorFactory(module);
  }

  public static EndpointConfigInteractor provideEndpointConfigInteractor(MainModule instance) {
    // Null results raise a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideEndpointConfigInteractor());
  }
}
