/*
 * Builds a PushNotificationSubscriber from a SubscriptionsFacade. get() resolves the facade from
 * its provider, passes it to MainModule.providersPushNotificationTopicSubscriber, and returns the
 * result only if it is non-null. This package also holds a factory that builds a
 * SubscriptionsFacade from a Context through the module.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.notification.push.PushNotificationSubscriber;
import com.global.notification.push.SubscriptionsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidersPushNotificationTopicSubscriberFactory implements Factory<PushNotificationSubscriber> {
  private final MainModule module;

  /**
   * Queried once per get(), so the facade is resolved lazily rather than when the factory is
   * built.
   */
  private final Provider<SubscriptionsFacade> subscriptionsFacadeProvider;

  public MainModule_ProvidersPushNotificationTopicSubscriberFactory(MainModule module, Provider<SubscriptionsFacade> subscriptionsFacadeProvider) {
    this.module = module;
    this.subscriptionsFacadeProvider = subscriptionsFacadeProvider;
  }

  @Override
  public PushNotificationSubscriber get() {
    return providersPushNotificationTopicSubscriber(module, subscriptionsFacadeProvider.get());
  }

  public static MainModule_ProvidersPushNotificationTopicSubscriberFactory create(MainModule module, Provider<SubscriptionsFacade> subscriptionsFacadeProvider) {
    return new MainModule_ProvidersPushNotificationTopicSubscriberFactory(module, subscriptionsFacadeProvider);
  }

  /**
   * Takes the facade already resolved, leaving the caller responsible for where it comes from.
   */
  public static PushNotificationSubscriber providersPushNotificationTopicSubscriber(MainModule instance, SubscriptionsFacade subscriptionsFacade) {
    return Preconditions.checkNotNullFromProvides(instance.providersPushNotificationTopicSubscriber(subscriptionsFacade));
  }
}
