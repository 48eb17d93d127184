/*
 * Koin factory that creates a GetStreamDurationUseCase around the MediaSessionConnection resolved
 * from the calling scope; it ignores the parameters and returns a new use case on each invoke.
 */
package com.sylerio.guacamole

import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.audioservice.stream.GetStreamDurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class GetStreamDurationUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val mediaSessionConnection = scope.get<MediaSessionConnection>()
        return GetStreamDurationUseCase(mediaSessionConnection)
    }
}
