/*
 * Supplies the rx2 ConnectivityObservable to the Dagger graph. get() resolves a Context and hands
 * it to newInstance, which calls the @Inject constructor.
 */
package com.sylerio.guacamole.network.rx2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ConnectivityObservable through its constructor, asking the provider on every get().
 */
public final class ConnectivityObservable_Factory implements Factory<ConnectivityObservable> {
  private final Provider<Context> contextProvider;

  public ConnectivityObservable_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityObservable get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectivityObservable_Factory create(Provider<Context> contextProvider) {
    return new ConnectivityObservable_Factory(contextProvider);
  }

  /**
   * Each call makes a new ConnectivityObservable, and no Provider is needed when a Context is
   * already at hand.
   */
  public static ConnectivityObservable newInstance(Context context) {
    return new ConnectivityObservable(context);
  }
}
