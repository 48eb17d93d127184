/*
 * Builds a BatteryInfoProvider for Koin, passing it one constructor dependency resolved from the
 * scope by its expected type.
 */
package com.sylerio.guacamole

import com.global.core.device.battery.BatteryInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BatteryInfoProviderDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BatteryInfoProvider {
        return BatteryInfoProvider(scope.get())
    }
}
