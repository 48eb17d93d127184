/*
 * Gives Dagger a Factory for ConnectivityManagerWrapper. create wraps the two providers, and get
 * pulls one value from each and passes them to newInstance. newInstance is the only place the
 * constructor runs, so it can also be called directly with ready values.
 */
package com.global.core;

import android.content.Context;

import com.global.guacamole.storage.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ConnectivityManagerWrapper from the context and preferences providers, which are resolved
 * only when get() runs.
 */
public final class ConnectivityManagerWrapper_Factory implements Factory<ConnectivityManagerWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  public ConnectivityManagerWrapper_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConnectivityManagerWrapper get() {
    // Each call asks both providers again and builds a new wrapper; whether the context and
    // preferences are shared depends on the providers.
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static ConnectivityManagerWrapper_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new ConnectivityManagerWrapper_Factory(contextProvider, preferencesProvider);
  }

  public static ConnectivityManagerWrapper newInstance(Context context, Preferences preferences) {
    return new ConnectivityManagerWrapper(context, preferences);
  }
}
