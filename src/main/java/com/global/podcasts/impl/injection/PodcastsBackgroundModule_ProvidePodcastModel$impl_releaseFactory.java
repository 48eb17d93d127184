/*
 * Supplies a PodcastStreamModel to Dagger by calling providePodcastModel$impl_release on the
 * PodcastsBackgroundModule instance it holds, and rejects a null result.
 */
package com.global.podcasts.impl.injection;

import com.global.guacamole.playback.streams.PodcastStreamModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastsBackgroundModule_ProvidePodcastModel$impl_releaseFactory implements Factory<PodcastStreamModel> {
  private final PodcastsBackgroundModule module;

  public PodcastsBackgroundModule_ProvidePodcastModel$impl_releaseFactory(
      PodcastsBackgroundModule module) {
    this.module = module;
  }

  @Override
  public PodcastStreamModel get() {
    // This class keeps no instance of its own, so each get call invokes the module method again.
    return providePodcastModel$impl_release(module);
  }

  public static PodcastsBackgroundModule_ProvidePodcastModel$impl_releaseFactory create(
      PodcastsBackgroundModule module) {
    return new PodcastsBackgroundModule_ProvidePodcastModel$impl_releaseFactory(module);
  }

  public static PodcastStreamModel providePodcastModel$impl_release(
      PodcastsBackgroundModule instance) {
    // checkNotNullFromProvides turns a null returned by the module into a NullPointerException
    // here, at injection time, instead of later at first use.
    return Preconditions.checkNotNullFromProvides(instance.providePodcastModel$impl_release());
  }
}
