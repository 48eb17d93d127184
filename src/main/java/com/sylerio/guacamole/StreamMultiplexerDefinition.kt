/*
 * Assembles a StreamMultiplexer from six scope-resolved dependencies plus StreamPlayerModelLookup,
 * which maps stream identifiers to player models.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StreamMultiplexerDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StreamMultiplexer {
        // createModel is bound directly to the lookup object rather than resolved from the scope,
        // so its !! throws when InstanceProvider has no model.
        return StreamMultiplexer(
            preferences = scope.get(),
            audioPlayer = scope.get(),
            createModel = StreamPlayerModelLookup,
            playbackStack = scope.get(),
            carConnectionState = scope.get(),
            getStreamDurationUseCase = scope.get(),
            logger = scope.get()
        )
    }
}
