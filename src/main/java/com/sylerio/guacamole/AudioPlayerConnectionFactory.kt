/*
 * Builds an AudioPlayerConnection for a Koin definition by resolving its five dependencies from
 * the given scope. The parameters holder is ignored, so every dependency must already be defined
 * in that scope or resolution fails before the constructor runs.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.playbar.IncludePlaybackBufferUseCase
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.audioservice.stream.AudioStreamManager
import com.sylerio.guacamole.analytics.IBackgroundAnalyticsManager
import com.sylerio.guacamole.playback.notification.MessageNotificationHandler
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AudioPlayerConnectionFactory : Function2<Scope, ParametersHolder, AudioPlayerConnection> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AudioPlayerConnection {
        // The resolved values are passed by position, so this order has to follow the
        // constructor's parameter order.
        return AudioPlayerConnection(
            scope.get<MediaSessionConnection>(),
            scope.get<IBackgroundAnalyticsManager>(),
            scope.get<MessageNotificationHandler>(),
            scope.get<AudioStreamManager>(),
            scope.get<IncludePlaybackBufferUseCase>()
        )
    }
}
