/*
 * Supplies the UserPreferences object to Dagger through a factory that is itself one shared
 * instance.
 */
package com.global.guacamole.storage;

import dagger.internal.Factory;

/**
 * UserPreferences is a single object; every get() returns it.
 */
public final class UserPreferences_Factory implements Factory<UserPreferences> {
  @Override
  public UserPreferences get() {
    return UserPreferences.INSTANCE;
  }

  public static UserPreferences_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Class loading builds this factory lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final UserPreferences_Factory INSTANCE = new UserPreferences_Factory();
  }
}
