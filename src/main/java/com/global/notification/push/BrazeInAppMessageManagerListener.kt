package com.global.notification.push

import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

/**
 * Braze's in-app message listener; registering it also hands HTML messages' links to the app.
 */
class BrazeInAppMessageManagerListener(
    private val htmlHandler: BrazeHtmlHandler
) : IInAppMessageManagerListener {

    fun register() {
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)
        BrazeInAppMessageManager.getInstance().setCustomHtmlInAppMessageActionListener(htmlHandler)
    }
}
