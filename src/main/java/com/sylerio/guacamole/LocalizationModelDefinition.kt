/*
 * Exposes the main injector's localizationModel to Koin as ILocalizationModel.
 */
package com.sylerio.guacamole

import com.global.corecontracts.stations.ILocalizationModel
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalizationModelDefinition : (
    Scope, 
    ParametersHolder
) -> ILocalizationModel {

    /**
     * Ignores both arguments, so whatever the main injector holds at resolution time is returned.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ILocalizationModel  {

        return InjectorProvider.getMainInjector().localizationModel
    }
}
