/*
 * Dagger Factory that supplies the CatchUpStreamModel held by a CatchUpBackgroundModule. Both
 * get() and the static provideCatchUpModel call the module's provider method and pass its result
 * through checkNotNullFromProvides, which throws a NullPointerException on null. create() only
 * wraps the module.
 */
package com.global.catchup.injection;

import com.global.guacamole.playback.streams.CatchUpStreamModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory implements Factory<CatchUpStreamModel> {
  private final CatchUpBackgroundModule module;

  public CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory(CatchUpBackgroundModule module) {
    this.module = module;
  }

  @Override
  public CatchUpStreamModel get() {
    return provideCatchUpModel(module);
  }

  public static CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory create(CatchUpBackgroundModule module) {
    return new CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory(module);
  }

  public static CatchUpStreamModel provideCatchUpModel(CatchUpBackgroundModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCatchUpModel());
  }
}
