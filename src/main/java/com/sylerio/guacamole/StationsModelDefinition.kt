/*
 * Provides StationsModel to Koin from the foreground injector.
 */
package com.sylerio.guacamole

import com.global.stations.StationsModel
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StationsModelDefinition : (
    Scope, 
    ParametersHolder
) -> StationsModel {

    /**
     * Unlike the neighbouring definitions it reads getForegroundInjector rather than
     * getMainInjector, so changing the source alters which injector supplies the model.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): StationsModel  {

        return InjectorProvider.getForegroundInjector().stationsModel
    }
}
