/*
 * Builds a MyRadioComplianceModel whose preferences argument comes from the Koin scope, resolved
 * by that parameter's declared type.
 */
package com.sylerio.guacamole

import com.global.guacamole.MyRadioComplianceModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyRadioComplianceModelDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyRadioComplianceModel {
        return MyRadioComplianceModel(preferences = scope.get())
    }
}
