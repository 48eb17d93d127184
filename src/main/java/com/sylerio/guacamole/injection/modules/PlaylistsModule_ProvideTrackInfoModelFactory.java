/*
 * Dagger Factory for PlaylistTrackInfoModel. get() resolves a PlaylistsApi and a ResourceProvider
 * from their providers, in that order, and passes both to PlaylistsModule.provideTrackInfoModel on
 * the held module. The module's result is null-checked before it is returned.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.playlists.data.models.PlaylistTrackInfoModel;
import com.sylerio.guacamole.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistsModule_ProvideTrackInfoModelFactory implements Factory<PlaylistTrackInfoModel> {
  private final PlaylistsModule module;

  /**
   * Source of the playlists API, the first argument to the module method.
   */
  private final Provider<PlaylistsApi> playlistsApiProvider;

  /**
   * Source of the ResourceProvider, the second argument to the module method.
   */
  private final Provider<ResourceProvider> resourceProviderProvider;

  public PlaylistsModule_ProvideTrackInfoModelFactory(PlaylistsModule module, Provider<PlaylistsApi> playlistsApiProvider, Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.playlistsApiProvider = playlistsApiProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public PlaylistTrackInfoModel get() {
    // Both dependencies are resolved on every call, so new instances appear whenever their
    // providers are unscoped.
    return provideTrackInfoModel(module, playlistsApiProvider.get(), resourceProviderProvider.get());
  }

  public static PlaylistsModule_ProvideTrackInfoModelFactory create(PlaylistsModule module, Provider<PlaylistsApi> playlistsApiProvider, Provider<ResourceProvider> resourceProviderProvider) {
    return new PlaylistsModule_ProvideTrackInfoModelFactory(module, playlistsApiProvider, resourceProviderProvider);
  }

  public static PlaylistTrackInfoModel provideTrackInfoModel(PlaylistsModule instance, PlaylistsApi playlistsApi, ResourceProvider resourceProvider) {
    // Throws NullPointerException if the module returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackInfoModel(playlistsApi, resourceProvider));
  }
}
