/*
 * Builds an Observable<TrackApi>, using the io.reactivex type, from two inputs. get() resolves the
 * PlaylistsApi and then the ApiFactory from their providers. It hands both to
 * PlaylistsModule.provideTrackApiObservable on the held module. The returned observable is checked
 * for null, but nothing it emits is.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.data.tracks.TrackApi;
import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistsModule_ProvideTrackApiObservableFactory implements Factory<Observable<TrackApi>> {
  private final PlaylistsModule module;

  /**
   * Playlists API passed as the first argument to the module method.
   */
  private final Provider<PlaylistsApi> playlistsApiProvider;

  /**
   * ApiFactory passed as the second argument. Both providers are queried on every get().
   */
  private final Provider<ApiFactory> apiFactoryProvider;

  public PlaylistsModule_ProvideTrackApiObservableFactory(PlaylistsModule module, Provider<PlaylistsApi> playlistsApiProvider, Provider<ApiFactory> apiFactoryProvider) {
    this.module = module;
    this.playlistsApiProvider = playlistsApiProvider;
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public Observable<TrackApi> get() {
    // Argument order follows the module method's parameters: playlistsApi first, apiFactory
    // second.
    return provideTrackApiObservable(module, playlistsApiProvider.get(), apiFactoryProvider.get());
  }

  public static PlaylistsModule_ProvideTrackApiObservableFactory create(PlaylistsModule module, Provider<PlaylistsApi> playlistsApiProvider, Provider<ApiFactory> apiFactoryProvider) {
    return new PlaylistsModule_ProvideTrackApiObservableFactory(module, playlistsApiProvider, apiFactoryProvider);
  }

  public static Observable<TrackApi> provideTrackApiObservable(PlaylistsModule instance, PlaylistsApi playlistsApi, ApiFactory apiFactory) {
    // Only the Observable reference is null-checked here. Its emissions are not.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackApiObservable(playlistsApi, apiFactory));
  }
}
