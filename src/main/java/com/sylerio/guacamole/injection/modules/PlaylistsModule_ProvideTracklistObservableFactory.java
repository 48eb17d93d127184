/*
 * Dagger Factory for ITracklistObservable. get() takes the playlist link from a String provider
 * and passes it to PlaylistsModule.provideTracklistObservable on the held module. The result is
 * checked for null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.ITracklistObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistsModule_ProvideTracklistObservableFactory implements Factory<ITracklistObservable> {
  private final PlaylistsModule module;

  /**
   * The link arrives as an unqualified String through this provider.
   */
  private final Provider<String> playlistLinkProvider;

  public PlaylistsModule_ProvideTracklistObservableFactory(PlaylistsModule module, Provider<String> playlistLinkProvider) {
    this.module = module;
    this.playlistLinkProvider = playlistLinkProvider;
  }

  @Override
  public ITracklistObservable get() {
    // The link is read on each get(), so a provider that changes its value yields tracklists for
    // different links.
    return provideTracklistObservable(module, playlistLinkProvider.get());
  }

  public static PlaylistsModule_ProvideTracklistObservableFactory create(PlaylistsModule module, Provider<String> playlistLinkProvider) {
    return new PlaylistsModule_ProvideTracklistObservableFactory(module, playlistLinkProvider);
  }

  public static ITracklistObservable provideTracklistObservable(PlaylistsModule instance, String playlistLink) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracklistObservable(playlistLink));
  }
}
