/*
 * Builds InstallationIdProvider from an Android Context. get() pulls a Context from
 * contextProvider, passes it to MainModule.provideInstallationIdProvider, and returns that
 * method's result after a null check.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;
import com.global.core.device.InstallationIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideInstallationIdProviderFactory implements Factory<InstallationIdProvider> {
  private final MainModule module;

  /**
   * Resolved on every get(), so the Context used is whatever this provider supplies at that
   * moment.
   */
  private final Provider<Context> contextProvider;

  public MainModule_ProvideInstallationIdProviderFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallationIdProvider get() {
    return provideInstallationIdProvider(module, contextProvider.get());
  }

  public static MainModule_ProvideInstallationIdProviderFactory create(MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvideInstallationIdProviderFactory(module, contextProvider);
  }

  public static InstallationIdProvider provideInstallationIdProvider(MainModule instance, Context context) {
    // Throws a NullPointerException if the module returns null. The Context argument itself is not
    // checked here.
    return Preconditions.checkNotNullFromProvides(instance.provideInstallationIdProvider(context));
  }
}
