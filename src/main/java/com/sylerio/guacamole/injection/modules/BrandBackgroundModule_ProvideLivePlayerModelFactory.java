/*
 * Supplies the player model behind the LIVE map entry by resolving a LivePlayerModel and passing
 * it through BrandBackgroundModule.provideLivePlayerModel.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.player.IStreamPlayerModel;
import com.sylerio.guacamole.playback.live.models.LivePlayerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The factory carries no key. Dagger takes the map key from the StreamTypeKey on the module method
 * when it assembles the component's map.
 */
public final class BrandBackgroundModule_ProvideLivePlayerModelFactory implements Factory<IStreamPlayerModel> {
  private final BrandBackgroundModule module;

  private final Provider<LivePlayerModel> modelProvider;

  public BrandBackgroundModule_ProvideLivePlayerModelFactory(BrandBackgroundModule module, Provider<LivePlayerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IStreamPlayerModel get() {
    // No scope is declared on the module method, so each call may create a new LivePlayerModel
    // unless that class is scoped itself.
    return provideLivePlayerModel(module, modelProvider.get());
  }

  public static BrandBackgroundModule_ProvideLivePlayerModelFactory create(BrandBackgroundModule module, Provider<LivePlayerModel> modelProvider) {
    return new BrandBackgroundModule_ProvideLivePlayerModelFactory(module, modelProvider);
  }

  public static IStreamPlayerModel provideLivePlayerModel(BrandBackgroundModule instance, LivePlayerModel model) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLivePlayerModel(model));
  }
}
