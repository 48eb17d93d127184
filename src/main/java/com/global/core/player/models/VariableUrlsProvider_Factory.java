/*
 * Each get call returns a new VariableUrlsProvider from newInstance; create returns a shared
 * factory.
 */
package com.global.core.player.models;

import dagger.internal.Factory;

/**
 * Builds VariableUrlsProvider, which needs nothing; one factory instance serves every caller.
 */
public final class VariableUrlsProvider_Factory implements Factory<VariableUrlsProvider> {
  @Override
  public VariableUrlsProvider get() {
    return newInstance();
  }

  public static VariableUrlsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VariableUrlsProvider newInstance() {
    return new VariableUrlsProvider();
  }

  /**
   * The JVM loads this holder on create's first call, so the shared factory is built lazily
   * without locks.
   */
  private static final class InstanceHolder {
    private static final VariableUrlsProvider_Factory INSTANCE = new VariableUrlsProvider_Factory();
  }
}
