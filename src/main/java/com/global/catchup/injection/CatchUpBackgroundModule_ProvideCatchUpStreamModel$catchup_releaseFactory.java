/*
 * Dagger Factory binding IStreamPlayerModel to CatchUpPlayerModel. get() takes an instance from
 * modelProvider and returns it through the module's provideCatchUpStreamModel and
 * checkNotNullFromProvides, which throws a NullPointerException if null comes back.
 */
package com.global.catchup.injection;

import com.global.catchup.playback.player.CatchUpPlayerModel;
import com.global.core.player.IStreamPlayerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory implements Factory<IStreamPlayerModel> {
  private final CatchUpBackgroundModule module;

  private final Provider<CatchUpPlayerModel> modelProvider;

  public CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory(CatchUpBackgroundModule module, Provider<CatchUpPlayerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IStreamPlayerModel get() {
    // modelProvider is read on every call, so whether callers share one CatchUpPlayerModel depends
    // on the Provider passed to create(), not on this factory.
    return provideCatchUpStreamModel(module, modelProvider.get());
  }

  public static CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory create(CatchUpBackgroundModule module, Provider<CatchUpPlayerModel> modelProvider) {
    return new CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory(module, modelProvider);
  }

  public static IStreamPlayerModel provideCatchUpStreamModel(CatchUpBackgroundModule instance, CatchUpPlayerModel model) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatchUpStreamModel(model));
  }
}
