/*
 * Builds a NotificationStateManager from an injected NotificationStateManager.Impl. get() first
 * pulls an Impl from implProvider, then hands it to MainModule.provideNotificationStateManager,
 * and the result must be non-null before it is returned.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.guacamole.notification.NotificationStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideNotificationStateManagerFactory implements Factory<NotificationStateManager> {
  private final MainModule module;

  /**
   * Resolved lazily: an Impl is requested from this provider only when get() runs, once per call,
   * so constructing the factory never creates an Impl.
   */
  private final Provider<NotificationStateManager.Impl> implProvider;

  public MainModule_ProvideNotificationStateManagerFactory(MainModule module, Provider<NotificationStateManager.Impl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NotificationStateManager get() {
    // The Impl is fetched before the module method is invoked, so any failure while creating it
    // surfaces before the module is reached.
    return provideNotificationStateManager(module, implProvider.get());
  }

  public static MainModule_ProvideNotificationStateManagerFactory create(MainModule module, Provider<NotificationStateManager.Impl> implProvider) {
    return new MainModule_ProvideNotificationStateManagerFactory(module, implProvider);
  }

  public static NotificationStateManager provideNotificationStateManager(MainModule instance, NotificationStateManager.Impl impl) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationStateManager(impl));
  }
}
