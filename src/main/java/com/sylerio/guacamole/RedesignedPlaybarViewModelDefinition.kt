/*
 * Assembles a RedesignedPlaybarViewModel from a resource provider, a message bus and a stream
 * multiplexer, each resolved from the Koin scope, where a missing binding makes scope.get() throw.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.playbar.presenters.RedesignedPlaybarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RedesignedPlaybarViewModelDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RedesignedPlaybarViewModel {
        return RedesignedPlaybarViewModel(
            resourceProvider = scope.get(),
            messageBus = scope.get(),
            streamMultiplexer = scope.get()
        )
    }
}
