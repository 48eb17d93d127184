/*
 * Builds DaxSender from an AdsModule and a provider of the HTTP client provider. get() resolves
 * the dependency and passes it to the module's providesDaxSender.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.ads.inaudio.dax.sonar.DaxSender;
import com.global.guacamole.api.IHttpClientProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AdsModule.providesDaxSender. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class AdsModule_ProvidesDaxSenderFactory implements Factory<DaxSender> {
  private final AdsModule module;

  /**
   * Nothing is resolved until get() runs, so the HTTP client provider is fetched freshly on each
   * call.
   */
  private final Provider<IHttpClientProvider> httpClientProviderProvider;

  public AdsModule_ProvidesDaxSenderFactory(AdsModule module, Provider<IHttpClientProvider> httpClientProviderProvider) {
    this.module = module;
    this.httpClientProviderProvider = httpClientProviderProvider;
  }

  @Override
  public DaxSender get() {
    // Delegates to the static method so that get() and direct callers share the same null check.
    return providesDaxSender(module, httpClientProviderProvider.get());
  }

  public static AdsModule_ProvidesDaxSenderFactory create(AdsModule module, Provider<IHttpClientProvider> httpClientProviderProvider) {
    return new AdsModule_ProvidesDaxSenderFactory(module, httpClientProviderProvider);
  }

  public static DaxSender providesDaxSender(AdsModule instance, IHttpClientProvider httpClientProvider) {
    // A null sender from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesDaxSender(httpClientProvider));
  }
}
