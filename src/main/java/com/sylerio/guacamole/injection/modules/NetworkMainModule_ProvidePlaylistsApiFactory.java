/*
 * Supplies PlaylistsApi by calling the static NetworkMainModule.providePlaylistsApi with a
 * BffApiFactory taken from the held provider. The module method is static, so the factory keeps no
 * module field.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.data.bff.config.BffApiFactory;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for NetworkMainModule.providePlaylistsApi. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class NetworkMainModule_ProvidePlaylistsApiFactory implements Factory<PlaylistsApi> {
  /**
   * Source of the BffApiFactory, which the module itself fetches from Koin.
   */
  private final Provider<BffApiFactory> bffApiFactoryProvider;

  public NetworkMainModule_ProvidePlaylistsApiFactory(Provider<BffApiFactory> bffApiFactoryProvider) {
    this.bffApiFactoryProvider = bffApiFactoryProvider;
  }

  @Override
  public PlaylistsApi get() {
    // Each get() resolves the factory and builds a new API from it. Reuse comes only from any
    // wrapper that caches the result.
    return providePlaylistsApi(bffApiFactoryProvider.get());
  }

  public static NetworkMainModule_ProvidePlaylistsApiFactory create(Provider<BffApiFactory> bffApiFactoryProvider) {
    return new NetworkMainModule_ProvidePlaylistsApiFactory(bffApiFactoryProvider);
  }

  public static PlaylistsApi providePlaylistsApi(BffApiFactory bffApiFactory) {
    // Throws NullPointerException if bffApiFactory.create returned null.
    return Preconditions.checkNotNullFromProvides(NetworkMainModule.providePlaylistsApi(bffApiFactory));
  }
}
