/*
 * Dagger Factory for ScheduleApi. get() resolves an ApiFactory from its provider and passes it to
 * provideScheduleApi on the held module, which builds the API with createUrlApi. The result is
 * checked for null before it is returned.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.data.schedule.ScheduleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for NetworkMainModule.provideScheduleApi. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class NetworkMainModule_ProvideScheduleApiFactory implements Factory<ScheduleApi> {
  private final NetworkMainModule module;

  /**
   * Gives the ApiFactory that the module method needs. Each get() asks it again.
   */
  private final Provider<ApiFactory> apiFactoryProvider;

  public NetworkMainModule_ProvideScheduleApiFactory(NetworkMainModule module, Provider<ApiFactory> apiFactoryProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public ScheduleApi get() {
    // Order matters only in that the ApiFactory is resolved before the module method is called.
    return provideScheduleApi(module, apiFactoryProvider.get());
  }

  public static NetworkMainModule_ProvideScheduleApiFactory create(NetworkMainModule module, Provider<ApiFactory> apiFactoryProvider) {
    return new NetworkMainModule_ProvideScheduleApiFactory(module, apiFactoryProvider);
  }

  public static ScheduleApi provideScheduleApi(NetworkMainModule instance, ApiFactory apiFactory) {
    // A null from createUrlApi surfaces here as NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleApi(apiFactory));
  }
}
