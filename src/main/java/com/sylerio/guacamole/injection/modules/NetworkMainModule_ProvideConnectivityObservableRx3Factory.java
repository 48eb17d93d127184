/*
 * Adapts NetworkMainModule.provideConnectivityObservableRx3 to a Dagger Factory. Both imports come
 * from the rx3 packages, so the simple names match the rx2 factory but refer to different types.
 * get() resolves the concrete rx3 observable and passes it through the module method unchanged.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.network.rx3.IConnectivityObservable;
import com.sylerio.guacamole.network.rx3.ConnectivityObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for NetworkMainModule.provideConnectivityObservableRx3. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class NetworkMainModule_ProvideConnectivityObservableRx3Factory implements Factory<IConnectivityObservable> {
  private final NetworkMainModule module;

  /**
   * Supplies the concrete rx3 observable. Sharing across calls depends on this provider's scoping,
   * not on this factory.
   */
  private final Provider<ConnectivityObservable> connectivityObservableProvider;

  public NetworkMainModule_ProvideConnectivityObservableRx3Factory(NetworkMainModule module, Provider<ConnectivityObservable> connectivityObservableProvider) {
    this.module = module;
    this.connectivityObservableProvider = connectivityObservableProvider;
  }

  @Override
  public IConnectivityObservable get() {
    // Resolves the observable first, then hands it to the module, once per get().
    return provideConnectivityObservableRx3(module, connectivityObservableProvider.get());
  }

  public static NetworkMainModule_ProvideConnectivityObservableRx3Factory create(NetworkMainModule module, Provider<ConnectivityObservable> connectivityObservableProvider) {
    return new NetworkMainModule_ProvideConnectivityObservableRx3Factory(module, connectivityObservableProvider);
  }

  public static IConnectivityObservable provideConnectivityObservableRx3(NetworkMainModule instance, ConnectivityObservable connectivityObservable) {
    // Because the module returns its argument, a null here can only come from the provider.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityObservableRx3(connectivityObservable));
  }
}
