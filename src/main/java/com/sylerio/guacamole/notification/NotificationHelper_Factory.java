/*
 * Supplies NotificationHelper to the Dagger graph. get() resolves the analytics provider first and
 * the deep-link model provider second, then passes both to newInstance, which calls the @Inject
 * constructor. create wraps the two providers in a new factory.
 */
package com.sylerio.guacamole.notification;

import com.sylerio.guacamole.analytics.ForegroundAnalytics;
import com.sylerio.guacamole.notification.deeplink.INotificationDeepLinkModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<ForegroundAnalytics> analyticsProvider;

  private final Provider<INotificationDeepLinkModel> deepLinkModelProvider;

  public NotificationHelper_Factory(Provider<ForegroundAnalytics> analyticsProvider,
      Provider<INotificationDeepLinkModel> deepLinkModelProvider) {
    this.analyticsProvider = analyticsProvider;
    this.deepLinkModelProvider = deepLinkModelProvider;
  }

  @Override
  public NotificationHelper get() {
    // Nothing is cached: each call asks both providers again and returns a new NotificationHelper.
    return newInstance(analyticsProvider.get(), deepLinkModelProvider.get());
  }

  public static NotificationHelper_Factory create(Provider<ForegroundAnalytics> analyticsProvider,
      Provider<INotificationDeepLinkModel> deepLinkModelProvider) {
    return new NotificationHelper_Factory(analyticsProvider, deepLinkModelProvider);
  }

  /**
   * The arguments follow the constructor's order, analytics first and then the deep-link model.
   */
  public static NotificationHelper newInstance(ForegroundAnalytics analytics,
      INotificationDeepLinkModel deepLinkModel) {
    return new NotificationHelper(analytics, deepLinkModel);
  }
}
