/*
 * Supplies SleepNotificationBuilder from the audio-service notification package through
 * MainModule.provideSleepNotificationBuilder. get() delegates to the static helper, which calls
 * the module and enforces a non-null builder.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.audioservice.notification.SleepNotificationBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSleepNotificationBuilderFactory implements Factory<SleepNotificationBuilder> {
  private final MainModule module;

  public MainModule_ProvideSleepNotificationBuilderFactory(MainModule module) {
    this.module = module;
  }

  /**
   * Produces a value only on demand: constructing the factory does not call the module, so no
   * builder exists until something requests one.
   */
  @Override
  public SleepNotificationBuilder get() {
    return provideSleepNotificationBuilder(module);
  }

  public static MainModule_ProvideSleepNotificationBuilderFactory create(MainModule module) {
    return new MainModule_ProvideSleepNotificationBuilderFactory(module);
  }

  public static SleepNotificationBuilder provideSleepNotificationBuilder(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSleepNotificationBuilder());
  }
}
