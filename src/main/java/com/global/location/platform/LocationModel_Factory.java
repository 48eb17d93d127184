/*
 * A Dagger factory for LocationModel: each get() reads the context provider again and builds a new
 * LocationModel through newInstance.
 */
package com.global.location.platform;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LocationModel from the context provider, which is resolved only when get() runs.
 */
public final class LocationModel_Factory implements Factory<LocationModel> {
  private final Provider<Context> contextProvider;

  public LocationModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationModel get() {
    return newInstance(contextProvider.get());
  }

  public static LocationModel_Factory create(Provider<Context> contextProvider) {
    return new LocationModel_Factory(contextProvider);
  }

  /**
   * Builds directly from a context, with no provider.
   */
  public static LocationModel newInstance(Context context) {
    return new LocationModel(context);
  }
}
