/*
 * Supplies the player model behind the LIVE_RESTART map entry by resolving a
 * LiveRestartPlayerModel and passing it through
 * BrandBackgroundModule.provideLiveRestartPlayerModel.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.player.IStreamPlayerModel;
import com.sylerio.guacamole.playback.live.models.LiveRestartPlayerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The factory carries no key. Dagger takes LIVE_RESTART from the module method's StreamTypeKey
 * when it builds the map that getStreamModelMap returns.
 */
public final class BrandBackgroundModule_ProvideLiveRestartPlayerModelFactory implements Factory<IStreamPlayerModel> {
  private final BrandBackgroundModule module;

  private final Provider<LiveRestartPlayerModel> modelProvider;

  public BrandBackgroundModule_ProvideLiveRestartPlayerModelFactory(BrandBackgroundModule module, Provider<LiveRestartPlayerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IStreamPlayerModel get() {
    // No scope is declared on the module method, so each call may create a new
    // LiveRestartPlayerModel unless that class is scoped itself.
    return provideLiveRestartPlayerModel(module, modelProvider.get());
  }

  public static BrandBackgroundModule_ProvideLiveRestartPlayerModelFactory create(BrandBackgroundModule module, Provider<LiveRestartPlayerModel> modelProvider) {
    return new BrandBackgroundModule_ProvideLiveRestartPlayerModelFactory(module, modelProvider);
  }

  public static IStreamPlayerModel provideLiveRestartPlayerModel(BrandBackgroundModule instance, LiveRestartPlayerModel model) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveRestartPlayerModel(model));
  }
}
