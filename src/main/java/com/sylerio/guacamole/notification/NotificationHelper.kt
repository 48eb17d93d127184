/*
 * A NotificationHelpable that holds foreground analytics and a notification deep-link model, both
 * passed to its @Inject constructor.
 */
package com.sylerio.guacamole.notification

import com.sylerio.guacamole.analytics.ForegroundAnalytics
import com.sylerio.guacamole.notification.deeplink.INotificationDeepLinkModel
import javax.inject.Inject

class NotificationHelper @Inject constructor(
    private val analytics: ForegroundAnalytics,
    private val deepLinkModel: INotificationDeepLinkModel
) : NotificationHelpable
