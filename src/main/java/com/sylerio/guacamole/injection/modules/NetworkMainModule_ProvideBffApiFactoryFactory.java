/*
 * Dagger Factory for the BffApiFactory binding. The module method is static, so this factory holds
 * no module and create() takes no arguments.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.data.bff.config.BffApiFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for NetworkMainModule.provideBffApiFactory. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class NetworkMainModule_ProvideBffApiFactoryFactory implements Factory<BffApiFactory> {
  public NetworkMainModule_ProvideBffApiFactoryFactory() {
  }

  @Override
  public BffApiFactory get() {
    return provideBffApiFactory();
  }

  public static NetworkMainModule_ProvideBffApiFactoryFactory create() {
    return new NetworkMainModule_ProvideBffApiFactoryFactory();
  }

  public static BffApiFactory provideBffApiFactory() {
    // Calls the module's static method directly and throws NullPointerException if it returned
    // null.
    return Preconditions.checkNotNullFromProvides(NetworkMainModule.provideBffApiFactory());
  }
}
