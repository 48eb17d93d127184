/*
 * Answers INavigator in Koin by resolving NavigatorBehavior from the scope, the same lookup used
 * for INavigatorBehavior.
 */
package com.sylerio.guacamole

import com.global.guacamole.navigation.INavigator
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigatorDefinition : (
    Scope, 
    ParametersHolder
) -> INavigator {

    /**
     * Both interfaces share one NavigatorBehavior definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): INavigator  {

        return scope.get<NavigatorBehavior>()
    }
}
