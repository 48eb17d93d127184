/*
 * Supplies PodcastUrlBuilder instances from MainModule.providePodcastUrlBuilder. get() passes the
 * stored module to the static helper, which turns a null result into a NullPointerException.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.podcasts.impl.playback.player.PodcastUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePodcastUrlBuilderFactory implements Factory<PodcastUrlBuilder> {
  private final MainModule module;

  public MainModule_ProvidePodcastUrlBuilderFactory(MainModule module) {
    this.module = module;
  }

  /**
   * Does not memoize: two calls return whatever two separate module calls return.
   */
  @Override
  public PodcastUrlBuilder get() {
    return providePodcastUrlBuilder(module);
  }

  public static MainModule_ProvidePodcastUrlBuilderFactory create(MainModule module) {
    return new MainModule_ProvidePodcastUrlBuilderFactory(module);
  }

  public static PodcastUrlBuilder providePodcastUrlBuilder(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePodcastUrlBuilder());
  }
}
