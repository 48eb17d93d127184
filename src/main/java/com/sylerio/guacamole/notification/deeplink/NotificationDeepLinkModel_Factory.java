/*
 * Supplies NotificationDeepLinkModel to the Dagger graph. get() resolves the localization model
 * from its provider and hands it to newInstance, which calls the @Inject constructor.
 */
package com.sylerio.guacamole.notification.deeplink;

import com.global.corecontracts.stations.ILocalizationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class NotificationDeepLinkModel_Factory implements Factory<NotificationDeepLinkModel> {
  private final Provider<ILocalizationModel> localizationModelProvider;

  public NotificationDeepLinkModel_Factory(Provider<ILocalizationModel> localizationModelProvider) {
    this.localizationModelProvider = localizationModelProvider;
  }

  /**
   * Makes a new model on each call and asks the provider again every time, so the provider decides
   * whether the localization model is shared.
   */
  @Override
  public NotificationDeepLinkModel get() {
    return newInstance(localizationModelProvider.get());
  }

  public static NotificationDeepLinkModel_Factory create(
      Provider<ILocalizationModel> localizationModelProvider) {
    return new NotificationDeepLinkModel_Factory(localizationModelProvider);
  }

  public static NotificationDeepLinkModel newInstance(ILocalizationModel localizationModel) {
    return new NotificationDeepLinkModel(localizationModel);
  }
}
