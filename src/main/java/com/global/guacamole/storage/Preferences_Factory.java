/*
 * Supplies the Preferences object to Dagger through a factory that is itself one shared instance.
 */
package com.global.guacamole.storage;

import dagger.internal.Factory;

/**
 * Preferences is a single object; every get() returns it.
 */
public final class Preferences_Factory implements Factory<Preferences> {
  @Override
  public Preferences get() {
    return Preferences.INSTANCE;
  }

  public static Preferences_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Class loading builds the factory on the first create() call.
   */
  private static final class InstanceHolder {
    private static final Preferences_Factory INSTANCE = new Preferences_Factory();
  }
}
