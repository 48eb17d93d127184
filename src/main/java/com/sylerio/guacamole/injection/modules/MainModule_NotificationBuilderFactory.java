/*
 * Supplies the NotificationBuilder binding. get() first resolves an AudioNotificationBuilder from
 * its provider, then hands it to MainModule.notificationBuilder, which returns the
 * NotificationBuilder that gets injected.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.audioservice.service.utils.notification.NotificationBuilder;
import com.sylerio.guacamole.playback.notification.AudioNotificationBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_NotificationBuilderFactory implements Factory<NotificationBuilder> {
  private final MainModule module;

  /**
   * Queried on every get() call, not at construction, so this provider decides whether each call
   * sees a new or a shared AudioNotificationBuilder.
   */
  private final Provider<AudioNotificationBuilder> audioNotificationBuilderProvider;

  public MainModule_NotificationBuilderFactory(MainModule module, Provider<AudioNotificationBuilder> audioNotificationBuilderProvider) {
    this.module = module;
    this.audioNotificationBuilderProvider = audioNotificationBuilderProvider;
  }

  @Override
  public NotificationBuilder get() {
    return notificationBuilder(module, audioNotificationBuilderProvider.get());
  }

  public static MainModule_NotificationBuilderFactory create(MainModule module, Provider<AudioNotificationBuilder> audioNotificationBuilderProvider) {
    return new MainModule_NotificationBuilderFactory(module, audioNotificationBuilderProvider);
  }

  /**
   * Static, so a caller that already holds an AudioNotificationBuilder can invoke the module
   * method directly. A null return raises a NullPointerException.
   */
  public static NotificationBuilder notificationBuilder(MainModule instance, AudioNotificationBuilder audioNotificationBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.notificationBuilder(audioNotificationBuilder));
  }
}
