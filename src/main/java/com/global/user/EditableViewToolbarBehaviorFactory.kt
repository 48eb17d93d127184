/*
 * Gives Koin a new EditableViewToolbarBehavior on each call; unlike the other factories it reads
 * nothing from the scope or the parameters.
 */
package com.global.user

import com.global.core.behavioral.behaviors.EditableViewToolbarBehavior

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EditableViewToolbarBehaviorFactory : Function2<Scope, ParametersHolder, EditableViewToolbarBehavior> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditableViewToolbarBehavior {
        return EditableViewToolbarBehavior()
    }
}
