/*
 * Its get makes a new EpisodeTrackInfoFactory per call; create returns one shared factory.
 */
package com.global.core.schedule.utils;

import dagger.internal.Factory;

public final class EpisodeTrackInfoFactory_Factory implements Factory<EpisodeTrackInfoFactory> {
  @Override
  public EpisodeTrackInfoFactory get() {
    return newInstance();
  }

  public static EpisodeTrackInfoFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EpisodeTrackInfoFactory newInstance() {
    return new EpisodeTrackInfoFactory();
  }

  /**
   * Loaded on create's first call, so the shared factory is built lazily and once.
   */
  private static final class InstanceHolder {
    private static final EpisodeTrackInfoFactory_Factory INSTANCE = new EpisodeTrackInfoFactory_Factory();
  }
}
