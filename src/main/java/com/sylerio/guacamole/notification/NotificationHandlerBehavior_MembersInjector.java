/*
 * Fills the @Inject notificationHelper field of a NotificationHandlerBehavior built elsewhere.
 * injectMembers asks the provider for a NotificationHelpable and passes it to the static
 * injectNotificationHelper, which assigns the field.
 */
package com.sylerio.guacamole.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NotificationHandlerBehavior_MembersInjector implements MembersInjector<NotificationHandlerBehavior> {
  private final Provider<NotificationHelpable> notificationHelperProvider;

  public NotificationHandlerBehavior_MembersInjector(
      Provider<NotificationHelpable> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<NotificationHandlerBehavior> create(
      Provider<NotificationHelpable> notificationHelperProvider) {
    return new NotificationHandlerBehavior_MembersInjector(notificationHelperProvider);
  }

  @Override
  public void injectMembers(NotificationHandlerBehavior instance) {
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectNotificationHelper(NotificationHandlerBehavior instance,
      NotificationHelpable notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
