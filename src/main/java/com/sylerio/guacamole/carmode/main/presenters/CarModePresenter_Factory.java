/*
 * Supplies CarModePresenter to the Dagger graph: create() returns one shared factory, held in a
 * holder class that is loaded on first use, while each get() still builds a new presenter.
 */
package com.sylerio.guacamole.carmode.main.presenters;

import dagger.internal.Factory;

/**
 * Dagger factory. CarModePresenter needs nothing; each get() builds a new one.
 */
@SuppressWarnings("all")
public final class CarModePresenter_Factory implements Factory<CarModePresenter> {
  @Override
  public CarModePresenter get() {
    return newInstance();
  }

  public static CarModePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CarModePresenter newInstance() {
    return new CarModePresenter();
  }

  private static final class InstanceHolder {
    private static final CarModePresenter_Factory INSTANCE = new CarModePresenter_Factory();
  }
}
