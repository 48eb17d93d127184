/*
 * newInstance is the one place the constructor is called, so both get() and direct construction
 * with an already-resolved dependency build the same kind of object. get() returns a new
 * RetryHandler each time; keeping a single instance is up to the component that holds this
 * factory.
 */
package com.global.error.rx3;

import com.global.guacamole.network.rx3.IConnectivityObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RetryHandler through its constructor, asking the provider on every get().
 */
public final class RetryHandler_Factory implements Factory<RetryHandler> {
  private final Provider<IConnectivityObservable> connectivityObservableProvider;

  public RetryHandler_Factory(Provider<IConnectivityObservable> connectivityObservableProvider) {
    this.connectivityObservableProvider = connectivityObservableProvider;
  }

  @Override
  public RetryHandler get() {
    return newInstance(connectivityObservableProvider.get());
  }

  public static RetryHandler_Factory create(
      Provider<IConnectivityObservable> connectivityObservableProvider) {
    return new RetryHandler_Factory(connectivityObservableProvider);
  }

  public static RetryHandler newInstance(IConnectivityObservable connectivityObservable) {
    return new RetryHandler(connectivityObservable);
  }
}
