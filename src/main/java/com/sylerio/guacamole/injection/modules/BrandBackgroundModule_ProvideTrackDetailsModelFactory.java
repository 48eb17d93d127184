/*
 * Obtains the brand's TrackDetailsModel by calling BrandBackgroundModule.provideTrackDetailsModel.
 * That method asks Koin's ITrackDetailsModelProvider for a model built from the module's
 * BrandData.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.tracks.models.TrackDetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrandBackgroundModule_ProvideTrackDetailsModelFactory implements Factory<TrackDetailsModel> {
  private final BrandBackgroundModule module;

  public BrandBackgroundModule_ProvideTrackDetailsModelFactory(BrandBackgroundModule module) {
    this.module = module;
  }

  @Override
  public TrackDetailsModel get() {
    return provideTrackDetailsModel(module);
  }

  public static BrandBackgroundModule_ProvideTrackDetailsModelFactory create(BrandBackgroundModule module) {
    return new BrandBackgroundModule_ProvideTrackDetailsModelFactory(module);
  }

  public static TrackDetailsModel provideTrackDetailsModel(BrandBackgroundModule instance) {
    // Without a caching wrapper, each call repeats the Koin lookup and the model request. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackDetailsModel());
  }
}
