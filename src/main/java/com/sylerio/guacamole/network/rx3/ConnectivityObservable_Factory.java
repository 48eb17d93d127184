/*
 * Supplies the rx3 ConnectivityObservable, which wraps an rx2 IConnectivityObservable. get()
 * resolves that dependency from its provider and passes it to newInstance, which calls the @Inject
 * constructor.
 */
package com.sylerio.guacamole.network.rx3;

import com.global.guacamole.network.rx2.IConnectivityObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ConnectivityObservable through its constructor, asking the provider on every get().
 */
public final class ConnectivityObservable_Factory implements Factory<ConnectivityObservable> {
  /**
   * Typed to the rx2 interface, so whatever the graph binds for it is the source that the rx3
   * streams convert.
   */
  private final Provider<IConnectivityObservable> connectivityObservableProvider;

  public ConnectivityObservable_Factory(Provider<IConnectivityObservable> connectivityObservableProvider) {
    this.connectivityObservableProvider = connectivityObservableProvider;
  }

  @Override
  public ConnectivityObservable get() {
    return newInstance(connectivityObservableProvider.get());
  }

  public static ConnectivityObservable_Factory create(Provider<IConnectivityObservable> connectivityObservableProvider) {
    return new ConnectivityObservable_Factory(connectivityObservableProvider);
  }

  public static ConnectivityObservable newInstance(IConnectivityObservable connectivityObservable) {
    return new ConnectivityObservable(connectivityObservable);
  }
}
