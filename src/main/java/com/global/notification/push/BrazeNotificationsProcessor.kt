package com.global.notification.push

import com.braze.Braze
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import com.global.logger.api.android_logger.Logger
import com.global.navigation.NotificationLinkPushStack
import com.global.navigation.deeplink.DeepLinkRepo
import com.global.navigation.deeplink.UniversalLinkMapper

/**
 * Follows the Braze pushes the user opens: the push's deep link is resolved through the backend
 * and the link it opens is pushed onto the pending links, which the main screen opens on resume.
 */
class BrazeNotificationsProcessor(
    private val braze: Braze,
    private val deepLinkRepo: DeepLinkRepo,
    private val pendingLinks: NotificationLinkPushStack
) : IEventSubscriber<BrazePushEvent> {

    private val linkMapper = UniversalLinkMapper()

    fun start() = braze.subscribeToPushNotificationEvents(this)

    override fun trigger(event: BrazePushEvent) {
        if (event.eventType != BrazePushEventType.NOTIFICATION_OPENED) return
        val url = event.notificationPayload.deeplink ?: return
        deepLinkRepo.resolve(url).subscribe(
            { pendingLinks.push(linkMapper.map(it)) },
            { LOG.w("Unable to open the push link $url", it) }
        )
    }

    private companion object {
        val LOG = Logger.FACTORY.create(BrazeNotificationsProcessor::class)
    }
}
