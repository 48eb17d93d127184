/*
 * An INotificationDeepLinkModel that holds the localization model passed to its @Inject
 * constructor.
 */
package com.sylerio.guacamole.notification.deeplink

import com.global.corecontracts.stations.ILocalizationModel
import javax.inject.Inject

class NotificationDeepLinkModel @Inject constructor(
    private val localizationModel: ILocalizationModel
) : INotificationDeepLinkModel
