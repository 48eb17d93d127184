/*
 * Supplies the live ITracklistObservable by passing the audio player connection, the branded
 * services provider and the brand data to LiveForegroundModule. The constructor and create only
 * store the module and three Providers. Each get then pulls one value from every provider in that
 * order and hands them to the static helper. The helper returns the module's observable and throws
 * a NullPointerException if it is null.
 */
package com.sylerio.guacamole.live.injection;

import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.brand.IBrandedServicesProvider;
import com.global.guacamole.brand.BrandData;
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveForegroundModule_ProvideLiveTracklistObservableFactory implements Factory<ITracklistObservable> {
  private final LiveForegroundModule module;

  private final Provider<AudioPlayerConnection> connectionProvider;

  private final Provider<IBrandedServicesProvider> brandedServicesProvider;

  private final Provider<BrandData> brandDataProvider;

  public LiveForegroundModule_ProvideLiveTracklistObservableFactory(LiveForegroundModule module,
      Provider<AudioPlayerConnection> connectionProvider,
      Provider<IBrandedServicesProvider> brandedServicesProvider,
      Provider<BrandData> brandDataProvider) {
    this.module = module;
    this.connectionProvider = connectionProvider;
    this.brandedServicesProvider = brandedServicesProvider;
    this.brandDataProvider = brandDataProvider;
  }

  @Override
  public ITracklistObservable get() {
    // Dependencies are resolved here, on every get, rather than when the factory is built. The
    // connection and brand data therefore reflect whatever their providers return at the moment
    // the tracklist is requested.
    return provideLiveTracklistObservable(module, connectionProvider.get(), brandedServicesProvider.get(), brandDataProvider.get());
  }

  public static LiveForegroundModule_ProvideLiveTracklistObservableFactory create(
      LiveForegroundModule module, Provider<AudioPlayerConnection> connectionProvider,
      Provider<IBrandedServicesProvider> brandedServicesProvider,
      Provider<BrandData> brandDataProvider) {
    return new LiveForegroundModule_ProvideLiveTracklistObservableFactory(module, connectionProvider, brandedServicesProvider, brandDataProvider);
  }

  /**
   * The parameter order (connection, branded services, brand data) must match the module method;
   * get relies on that order when forwarding provider values.
   */
  public static ITracklistObservable provideLiveTracklistObservable(LiveForegroundModule instance,
      AudioPlayerConnection connection, IBrandedServicesProvider brandedServicesProvider,
      BrandData brandData) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveTracklistObservable(connection, brandedServicesProvider, brandData));
  }
}
