/*
 * Hands Koin the ActionHandlerFactory object, so every resolution yields that one object instance.
 */
package com.global.layout

import com.global.action.ActionHandlerFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val actionHandlerFactoryDefinition: Scope.(ParametersHolder) -> ActionHandlerFactory
    get() = { ActionHandlerFactory }
