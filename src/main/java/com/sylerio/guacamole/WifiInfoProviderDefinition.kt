/*
 * Builds a WifiInfoProvider from one scope-resolved constructor argument, ignoring any
 * ParametersHolder values supplied at injection.
 */
package com.sylerio.guacamole

import com.global.core.device.wifi.WifiInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WifiInfoProviderDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WifiInfoProvider {
        return WifiInfoProvider(scope.get())
    }
}
