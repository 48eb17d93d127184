/*
 * Bridges FileUtils into Koin by returning the fileUtils held by the main injector.
 */
package com.sylerio.guacamole

import com.global.core.FileUtils
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileUtilsDefinition : (
    Scope, 
    ParametersHolder
) -> FileUtils {

    /**
     * Never reads the Koin scope, so the main injector must be ready before Koin first resolves
     * FileUtils.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FileUtils  {

        return InjectorProvider.getMainInjector().fileUtils
    }
}
