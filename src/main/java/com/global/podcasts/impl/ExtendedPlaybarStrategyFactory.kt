/*
 * Koin factory that builds an ExtendedPlaybarStrategy, served as the legacy playbar strategy and
 * wired to the stream observable from the scope.
 */
package com.global.podcasts.impl

import com.global.guacamole.playback.playbar.ILegacyPlaybarStrategy
import com.global.guacamole.playback.service.IStreamObservable
import com.global.podcasts.impl.playback.playbar.ExtendedPlaybarStrategy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExtendedPlaybarStrategyFactory : (Scope, ParametersHolder) -> ILegacyPlaybarStrategy {
    /**
     * Parameters are ignored, and only the stream observable is resolved.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ILegacyPlaybarStrategy =
        ExtendedPlaybarStrategy(
            streamObservable = scope.get<IStreamObservable>()
        )
}
