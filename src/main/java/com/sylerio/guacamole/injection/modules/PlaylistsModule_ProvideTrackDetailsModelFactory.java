/*
 * Dagger Factory for TrackDetailsModel. get() resolves an io.reactivex Observable<TrackApi> from
 * its provider and passes it to PlaylistsModule.provideTrackDetailsModel on the held module. That
 * observable is the same type that the track API observable factory produces.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.data.tracks.TrackApi;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistsModule_ProvideTrackDetailsModelFactory implements Factory<TrackDetailsModel> {
  private final PlaylistsModule module;

  /**
   * Provider of the rx2 Observable<TrackApi>. It is queried afresh on each get().
   */
  private final Provider<Observable<TrackApi>> apiProvider;

  public PlaylistsModule_ProvideTrackDetailsModelFactory(PlaylistsModule module, Provider<Observable<TrackApi>> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TrackDetailsModel get() {
    // Resolves the observable before the module method runs and caches nothing.
    return provideTrackDetailsModel(module, apiProvider.get());
  }

  public static PlaylistsModule_ProvideTrackDetailsModelFactory create(PlaylistsModule module, Provider<Observable<TrackApi>> apiProvider) {
    return new PlaylistsModule_ProvideTrackDetailsModelFactory(module, apiProvider);
  }

  public static TrackDetailsModel provideTrackDetailsModel(PlaylistsModule instance, Observable<TrackApi> api) {
    // A null model throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackDetailsModel(api));
  }
}
