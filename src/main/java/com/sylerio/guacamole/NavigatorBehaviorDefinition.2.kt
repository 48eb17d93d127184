/*
 * Returns a new NavigatorBehavior on each call, since it needs nothing from the Koin scope or its
 * parameters.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NavigatorBehaviorDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NavigatorBehavior {
        return NavigatorBehavior()
    }
}
