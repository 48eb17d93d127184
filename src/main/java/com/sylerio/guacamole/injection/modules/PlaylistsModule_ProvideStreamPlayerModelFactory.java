/*
 * Dagger Factory for IStreamPlayerModel. get() resolves a PlaylistPlayerModel from its provider
 * and passes it to PlaylistsModule.provideStreamPlayerModel on the held module. The result is
 * checked for null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.player.IStreamPlayerModel;
import com.sylerio.guacamole.playback.mood.models.PlaylistPlayerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistsModule_ProvideStreamPlayerModelFactory implements Factory<IStreamPlayerModel> {
  private final PlaylistsModule module;

  /**
   * Source of the playlist player model that the module turns into the generic stream player
   * model.
   */
  private final Provider<PlaylistPlayerModel> modelProvider;

  public PlaylistsModule_ProvideStreamPlayerModelFactory(PlaylistsModule module, Provider<PlaylistPlayerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IStreamPlayerModel get() {
    // Resolves the model before calling the module, once per get(), with no caching in this class.
    return provideStreamPlayerModel(module, modelProvider.get());
  }

  public static PlaylistsModule_ProvideStreamPlayerModelFactory create(PlaylistsModule module, Provider<PlaylistPlayerModel> modelProvider) {
    return new PlaylistsModule_ProvideStreamPlayerModelFactory(module, modelProvider);
  }

  public static IStreamPlayerModel provideStreamPlayerModel(PlaylistsModule instance, PlaylistPlayerModel model) {
    // Throws NullPointerException if the module returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamPlayerModel(model));
  }
}
