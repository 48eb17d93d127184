/*
 * Constructs a PlaybackAnalyticsImpl around the AnalyticsLogger resolved from the scope. Its
 * declared result is the implementation class, not the PlaybackAnalytics interface.
 */
package com.sylerio.guacamole

import com.global.core.analytics.AnalyticsLogger
import com.sylerio.guacamole.playback.PlaybackAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaybackAnalyticsFactory : Function2<Scope, ParametersHolder, PlaybackAnalyticsImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlaybackAnalyticsImpl {
        return PlaybackAnalyticsImpl(
            scope.get<AnalyticsLogger>()
        )
    }
}
