package com.sylerio.guacamole.notification

import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import javax.inject.Inject

/**
 * Activity behaviour of the foreground graph; its helper is injected by ForegroundComponent.
 */
class NotificationHandlerBehavior : AbstractActivityBehavior() {

    @Inject
    lateinit var notificationHelper: NotificationHelpable
}
