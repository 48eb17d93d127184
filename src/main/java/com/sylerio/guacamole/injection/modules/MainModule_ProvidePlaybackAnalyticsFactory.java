/*
 * Connects the PlaybackAnalytics interface to MainModule.providePlaybackAnalytics. Each get() call
 * invokes the module method through the static helper and fails fast with a NullPointerException
 * if it returns null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.playback.PlaybackAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePlaybackAnalyticsFactory implements Factory<PlaybackAnalytics> {
  /**
   * Fixed at construction and never replaced, so every instance this factory yields comes from
   * this one module.
   */
  private final MainModule module;

  public MainModule_ProvidePlaybackAnalyticsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public PlaybackAnalytics get() {
    return providePlaybackAnalytics(module);
  }

  public static MainModule_ProvidePlaybackAnalyticsFactory create(MainModule module) {
    return new MainModule_ProvidePlaybackAnalyticsFactory(module);
  }

  public static PlaybackAnalytics providePlaybackAnalytics(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackAnalytics());
  }
}
