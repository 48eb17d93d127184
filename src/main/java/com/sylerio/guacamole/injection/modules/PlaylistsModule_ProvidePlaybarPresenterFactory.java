/*
 * Dagger Factory that exposes a playlist playbar presenter as IPresenter<IPlaybarView>. get()
 * obtains a PlaylistPlaybarPresenter from its provider. It then passes that presenter to
 * PlaylistsModule.providePlaybarPresenter on the held module instance and checks the result for
 * null before returning it.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.playlists.playback.playbar.PlaylistPlaybarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistsModule_ProvidePlaybarPresenterFactory implements Factory<IPresenter<IPlaybarView>> {
  private final PlaylistsModule module;

  /**
   * Supplies the concrete presenter. Whether callers share one presenter depends on this provider
   * and on any scope around this factory.
   */
  private final Provider<PlaylistPlaybarPresenter> playlistPlaybarPresenterProvider;

  public PlaylistsModule_ProvidePlaybarPresenterFactory(PlaylistsModule module, Provider<PlaylistPlaybarPresenter> playlistPlaybarPresenterProvider) {
    this.module = module;
    this.playlistPlaybarPresenterProvider = playlistPlaybarPresenterProvider;
  }

  @Override
  public IPresenter<IPlaybarView> get() {
    // Resolves the concrete presenter on every call, before the module method runs.
    return providePlaybarPresenter(module, playlistPlaybarPresenterProvider.get());
  }

  public static PlaylistsModule_ProvidePlaybarPresenterFactory create(PlaylistsModule module, Provider<PlaylistPlaybarPresenter> playlistPlaybarPresenterProvider) {
    return new PlaylistsModule_ProvidePlaybarPresenterFactory(module, playlistPlaybarPresenterProvider);
  }

  public static IPresenter<IPlaybarView> providePlaybarPresenter(PlaylistsModule instance, PlaylistPlaybarPresenter playlistPlaybarPresenter) {
    // A null from the module method fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlaybarPresenter(playlistPlaybarPresenter));
  }
}
