/*
 * Supplies BrandResourcesProvider to Koin by delegating to BrandThemeHelper.getProvider().
 */
package com.sylerio.guacamole

import com.global.corecontracts.brand.BrandResourcesProvider
import com.sylerio.guacamole.brand.BrandThemeHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrandResourcesProviderDefinition : (
    Scope, 
    ParametersHolder
) -> BrandResourcesProvider {

    /**
     * Ignores the scope and parameters and takes the value from BrandThemeHelper rather than from
     * the Koin graph.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BrandResourcesProvider  {

        return BrandThemeHelper.getProvider()
    }
}
