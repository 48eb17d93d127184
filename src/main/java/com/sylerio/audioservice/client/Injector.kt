/*
 * Supplies the audio service's shared collaborators: the notification strategy factory, the
 * IceCast metadata model, the notification builder and the crash logger.
 */
package com.sylerio.audioservice.client

import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.sylerio.audioservice.metadata.IceCastMetadataModel
import com.sylerio.audioservice.notification.NotificationStrategyFactory
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder

interface Injector {
    fun notificationStrategyFactory(): NotificationStrategyFactory
    fun iceCastMetadataModel(): IceCastMetadataModel
    fun notificationBuilder(): NotificationBuilder
    fun crashlyticsLogger(): ICrashlyticsLogger
}
