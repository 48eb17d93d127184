/*
 * Supplies NotificationStateManager.Impl to the Dagger graph. get() resolves a Context from its
 * provider and passes it to newInstance, which calls the Impl constructor.
 */
package com.sylerio.guacamole.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NotificationStateManager_Impl_Factory implements Factory<NotificationStateManager.Impl> {
  private final Provider<Context> contextProvider;

  public NotificationStateManager_Impl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationStateManager.Impl get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationStateManager_Impl_Factory create(Provider<Context> contextProvider) {
    return new NotificationStateManager_Impl_Factory(contextProvider);
  }

  /**
   * Builds a new Impl on each call, and a caller that already holds a Context can use it without a
   * provider.
   */
  public static NotificationStateManager.Impl newInstance(Context context) {
    return new NotificationStateManager.Impl(context);
  }
}
