/*
 * Supplies the NotificationsFactory binding, which is why the class name ends in Factory twice.
 * get() calls the static helper, which invokes the module and null-checks the outcome.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.notification.push.NotificationsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideNotificationsFactoryFactory implements Factory<NotificationsFactory> {
  private final MainModule module;

  public MainModule_ProvideNotificationsFactoryFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public NotificationsFactory get() {
    return provideNotificationsFactory(module);
  }

  public static MainModule_ProvideNotificationsFactoryFactory create(MainModule module) {
    return new MainModule_ProvideNotificationsFactoryFactory(module);
  }

  /**
   * Throws NullPointerException rather than returning null when the module yields nothing.
   */
  public static NotificationsFactory provideNotificationsFactory(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsFactory());
  }
}
