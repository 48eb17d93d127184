package com.sylerio.guacamole.playback.notification

import com.global.guacamole.playback.streams.StreamType
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.NotificationStrategyFactory
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.LiveRestartNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.OnDemandVideoNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy

/**
 * The app-wide strategies; live, MyRadio and playlist strategies belong to their brand or
 * playlist and are not picked here.
 */
class NotificationStrategyFactoryImpl(
    private val podcastStrategy: PodcastNotificationStrategy,
    private val catchUpStrategy: CatchUpNotificationStrategy,
    private val liveVideoStrategy: LiveVideoNotificationStrategy,
    private val onDemandVideoStrategy: OnDemandVideoNotificationStrategy,
    private val liveRestartStrategy: LiveRestartNotificationStrategy,
) : NotificationStrategyFactory {

    override fun getStrategy(streamType: StreamType): INotificationStrategy? =
        when (streamType) {
            StreamType.PODCAST -> podcastStrategy
            StreamType.CATCH_UP -> catchUpStrategy
            StreamType.LIVE_VIDEO -> liveVideoStrategy
            StreamType.ON_DEMAND_VIDEO -> onDemandVideoStrategy
            StreamType.LIVE_RESTART -> liveRestartStrategy
            else -> null
        }
}
