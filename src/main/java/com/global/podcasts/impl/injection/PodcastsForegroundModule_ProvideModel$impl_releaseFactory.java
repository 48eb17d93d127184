/*
 * Supplies a PodcastStreamModel from provideModel$impl_release on the PodcastsForegroundModule
 * instance it holds, and turns a null return into a NullPointerException.
 */
package com.global.podcasts.impl.injection;

import com.global.guacamole.playback.streams.PodcastStreamModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastsForegroundModule_ProvideModel$impl_releaseFactory implements Factory<PodcastStreamModel> {
  private final PodcastsForegroundModule module;

  public PodcastsForegroundModule_ProvideModel$impl_releaseFactory(
      PodcastsForegroundModule module) {
    this.module = module;
  }

  @Override
  public PodcastStreamModel get() {
    // This class does no caching: every get call re-invokes the module method, so any reuse of the
    // returned model depends on the module or on scoping outside this class.
    return provideModel$impl_release(module);
  }

  public static PodcastsForegroundModule_ProvideModel$impl_releaseFactory create(
      PodcastsForegroundModule module) {
    return new PodcastsForegroundModule_ProvideModel$impl_releaseFactory(module);
  }

  public static PodcastStreamModel provideModel$impl_release(PodcastsForegroundModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideModel$impl_release());
  }
}
