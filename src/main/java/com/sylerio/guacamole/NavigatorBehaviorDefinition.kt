/*
 * Answers INavigatorBehavior in Koin by resolving NavigatorBehavior from the same scope and
 * returning it under the interface type.
 */
package com.sylerio.guacamole

import com.global.navigation.domain.INavigatorBehavior
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigatorBehaviorDefinition : (
    Scope, 
    ParametersHolder
) -> INavigatorBehavior {

    /**
     * Requires a NavigatorBehavior definition reachable from this scope, or resolution fails.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): INavigatorBehavior  {

        return scope.get<NavigatorBehavior>()
    }
}
