/*
 * Creates a PlaybackStack with its no-argument constructor, using nothing from the scope or the
 * parameters holder.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.audio.PlaybackStack
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaybackStackFactory : Function2<Scope, ParametersHolder, PlaybackStack> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PlaybackStack {
        return PlaybackStack()
    }
}
