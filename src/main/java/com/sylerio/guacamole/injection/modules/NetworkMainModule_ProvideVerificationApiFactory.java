/*
 * Dagger Factory for VerificationApi, shaped like the schedule factory. get() resolves an
 * ApiFactory, calls provideVerificationApi on the held module to build the API through
 * createUrlApi, and rejects a null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.data.verification.VerificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for NetworkMainModule.provideVerificationApi. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class NetworkMainModule_ProvideVerificationApiFactory implements Factory<VerificationApi> {
  private final NetworkMainModule module;

  /**
   * Source of the ApiFactory that the verification API is built from. It is resolved on every
   * get().
   */
  private final Provider<ApiFactory> apiFactoryProvider;

  public NetworkMainModule_ProvideVerificationApiFactory(NetworkMainModule module, Provider<ApiFactory> apiFactoryProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public VerificationApi get() {
    // No instance is cached here, so two get() calls build two APIs unless a scoped wrapper sits
    // in front.
    return provideVerificationApi(module, apiFactoryProvider.get());
  }

  public static NetworkMainModule_ProvideVerificationApiFactory create(NetworkMainModule module, Provider<ApiFactory> apiFactoryProvider) {
    return new NetworkMainModule_ProvideVerificationApiFactory(module, apiFactoryProvider);
  }

  public static VerificationApi provideVerificationApi(NetworkMainModule instance, ApiFactory apiFactory) {
    // Throws NullPointerException if the module method returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideVerificationApi(apiFactory));
  }
}
