/*
 * Dagger's member injector for PlaylistServices, with a single field: injectMembers takes a model
 * from the stored provider and assigns it to mTracklistModel. This must happen before the lateinit
 * tracklist property is read.
 */
package com.sylerio.guacamole.playback.service;

import com.global.playlists.data.models.PlaylistTracklistModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistServices_MembersInjector implements MembersInjector<PlaylistServices> {
  private final Provider<PlaylistTracklistModel> mTracklistModelProvider;

  public PlaylistServices_MembersInjector(Provider<PlaylistTracklistModel> mTracklistModelProvider) {
    this.mTracklistModelProvider = mTracklistModelProvider;
  }

  public static MembersInjector<PlaylistServices> create(
      Provider<PlaylistTracklistModel> mTracklistModelProvider) {
    return new PlaylistServices_MembersInjector(mTracklistModelProvider);
  }

  /**
   * The provider is asked on every injection, so injecting the same instance twice can replace its
   * model.
   */
  @Override
  public void injectMembers(PlaylistServices instance) {
    injectMTracklistModel(instance, mTracklistModelProvider.get());
  }

  public static void injectMTracklistModel(PlaylistServices instance,
      PlaylistTracklistModel mTracklistModel) {
    instance.mTracklistModel = mTracklistModel;
  }
}
