package com.global.guacamole.playback;

import dagger.internal.Factory;

/**
 * The presenter's dependencies are fields, so the factory only constructs it; the members
 * injector fills the fields.
 */
public final class ConnectivityPlaybarPresenter_Factory implements Factory<ConnectivityPlaybarPresenter> {
  @Override
  public ConnectivityPlaybarPresenter get() {
    return newInstance();
  }

  public static ConnectivityPlaybarPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectivityPlaybarPresenter newInstance() {
    return new ConnectivityPlaybarPresenter();
  }

  private static final class InstanceHolder {
    private static final ConnectivityPlaybarPresenter_Factory INSTANCE = new ConnectivityPlaybarPresenter_Factory();
  }
}
