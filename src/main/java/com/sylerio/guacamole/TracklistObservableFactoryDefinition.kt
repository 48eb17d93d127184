/*
 * Creates a TracklistObservableFactory from four named dependencies, each resolved from the Koin
 * scope by its declared parameter type, and ignores injection parameters.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.TracklistObservableFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TracklistObservableFactoryDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TracklistObservableFactory {
        return TracklistObservableFactory(
            connection = scope.get(),
            trackDetailsModelProvider = scope.get(),
            brandedServicesProvider = scope.get(),
            playlistServicesProvider = scope.get()
        )
    }
}
