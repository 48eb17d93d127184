/*
 * Supplies an IStreamPlayerModel by first resolving a PodcastPlayerModel from its provider and
 * then passing it to providePodcastStreamModel$impl_release on the held PodcastsBackgroundModule.
 * The module method decides which object is exposed under the interface type, and its result is
 * null-checked before it is returned.
 */
package com.global.podcasts.impl.injection;

import com.global.core.player.IStreamPlayerModel;
import com.global.podcasts.impl.playback.player.PodcastPlayerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastsBackgroundModule_ProvidePodcastStreamModel$impl_releaseFactory implements Factory<IStreamPlayerModel> {
  private final PodcastsBackgroundModule module;

  /**
   * Queried only when get runs, once per call, not when this factory is built.
   */
  private final Provider<PodcastPlayerModel> modelProvider;

  public PodcastsBackgroundModule_ProvidePodcastStreamModel$impl_releaseFactory(
      PodcastsBackgroundModule module, Provider<PodcastPlayerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IStreamPlayerModel get() {
    // The dependency is resolved before the module method runs, so a failure while building
    // PodcastPlayerModel surfaces here before the module is touched.
    return providePodcastStreamModel$impl_release(module, modelProvider.get());
  }

  public static PodcastsBackgroundModule_ProvidePodcastStreamModel$impl_releaseFactory create(
      PodcastsBackgroundModule module, Provider<PodcastPlayerModel> modelProvider) {
    return new PodcastsBackgroundModule_ProvidePodcastStreamModel$impl_releaseFactory(module, modelProvider);
  }

  /**
   * Callers that already hold a model can use this static path to skip the provider, and a null
   * return is still rejected.
   */
  public static IStreamPlayerModel providePodcastStreamModel$impl_release(
      PodcastsBackgroundModule instance, PodcastPlayerModel model) {
    return Preconditions.checkNotNullFromProvides(instance.providePodcastStreamModel$impl_release(model));
  }
}
