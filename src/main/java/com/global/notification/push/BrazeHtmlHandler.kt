package com.global.notification.push

import android.os.Bundle
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener
import com.global.logger.api.android_logger.Logger
import com.global.navigation.NotificationLinkPushStack
import com.global.navigation.deeplink.DeepLinkRepo
import com.global.navigation.deeplink.UniversalLinkMapper

/**
 * Opens the links of HTML in-app messages inside the app: the address is resolved through the
 * backend and its link pushed onto the pending links; Braze itself opens nothing.
 */
class BrazeHtmlHandler(
    private val deepLinkRepo: DeepLinkRepo,
    private val pendingLinks: NotificationLinkPushStack
) : IHtmlInAppMessageActionListener {

    private val linkMapper = UniversalLinkMapper()

    override fun onOtherUrlAction(inAppMessage: IInAppMessage, url: String, queryBundle: Bundle): Boolean {
        deepLinkRepo.resolve(url).subscribe(
            { pendingLinks.push(linkMapper.map(it)) },
            { LOG.w("Unable to open the in-app message link $url", it) }
        )
        return true
    }

    private companion object {
        val LOG = Logger.FACTORY.create(BrazeHtmlHandler::class)
    }
}
