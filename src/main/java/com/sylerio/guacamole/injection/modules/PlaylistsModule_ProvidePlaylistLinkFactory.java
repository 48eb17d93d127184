/*
 * Dagger Factory whose binding type is a plain String. get() calls the no-argument
 * PlaylistsModule.providePlaylistLink on the held module.
 */
package com.sylerio.guacamole.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistsModule_ProvidePlaylistLinkFactory implements Factory<String> {
  private final PlaylistsModule module;

  public PlaylistsModule_ProvidePlaylistLinkFactory(PlaylistsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePlaylistLink(module);
  }

  public static PlaylistsModule_ProvidePlaylistLinkFactory create(PlaylistsModule module) {
    return new PlaylistsModule_ProvidePlaylistLinkFactory(module);
  }

  public static String providePlaylistLink(PlaylistsModule instance) {
    // A null link throws NullPointerException here, so consumers of this binding never get null.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistLink());
  }
}
