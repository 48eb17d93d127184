/*
 * Dagger factory for HeroTransitionModel, which takes no dependencies: one factory instance is
 * shared, and each get() builds a new model.
 */
package com.sylerio.guacamole.playback.live.models;

import dagger.internal.Factory;

public final class HeroTransitionModel_Factory implements Factory<HeroTransitionModel> {
  @Override
  public HeroTransitionModel get() {
    return newInstance();
  }

  public static HeroTransitionModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HeroTransitionModel newInstance() {
    return new HeroTransitionModel();
  }

  /**
   * Nested holder, so INSTANCE is created the first time create() is used.
   */
  private static final class InstanceHolder {
    private static final HeroTransitionModel_Factory INSTANCE = new HeroTransitionModel_Factory();
  }
}
