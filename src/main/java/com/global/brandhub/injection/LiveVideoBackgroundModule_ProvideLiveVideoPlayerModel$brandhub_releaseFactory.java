/*
 * Supplies the live video stream player model to the Dagger graph by calling the module's provides
 * method and null-checking its result.
 */
package com.global.brandhub.injection;

import com.global.core.player.IStreamPlayerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory implements Factory<IStreamPlayerModel> {
  private final LiveVideoBackgroundModule module;

  public LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory(LiveVideoBackgroundModule module) {
    this.module = module;
  }

  @Override
  public IStreamPlayerModel get() {
    // Nothing is cached here: every get() calls the module again.
    return provideLiveVideoPlayerModel(module);
  }

  public static LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory create(LiveVideoBackgroundModule module) {
    return new LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory(module);
  }

  public static IStreamPlayerModel provideLiveVideoPlayerModel(LiveVideoBackgroundModule instance) {
    // A null from the module throws NullPointerException here instead of reaching the injected
    // field.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveVideoPlayerModel());
  }
}
