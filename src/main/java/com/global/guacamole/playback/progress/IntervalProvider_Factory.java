/*
 * Dagger factory for IntervalProvider. create hands out one shared factory, built lazily on first
 * use of the nested holder class, whose initialisation the JVM runs once. get and newInstance
 * construct a fresh provider.
 */
package com.global.guacamole.playback.progress;

import dagger.internal.Factory;

/**
 * IntervalProvider has no dependencies; every get() builds a new one.
 */
public final class IntervalProvider_Factory implements Factory<IntervalProvider> {
  @Override
  public IntervalProvider get() {
    return newInstance();
  }

  public static IntervalProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntervalProvider newInstance() {
    return new IntervalProvider();
  }

  private static final class InstanceHolder {
    private static final IntervalProvider_Factory INSTANCE = new IntervalProvider_Factory();
  }
}
