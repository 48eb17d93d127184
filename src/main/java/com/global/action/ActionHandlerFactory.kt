package com.global.action

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.qualifier

/**
 * Finds the handler that a Koin module registered under an action's type (e.g. the weather block
 * module under "WEATHER"); null for an action no module handles.
 */
object ActionHandlerFactory : KoinComponent {

    fun getActionHandler(userAction: UserAction): ActionHandler? =
        (userAction as? UserActionWithArguments)?.let { getKoin().getOrNull(qualifier(it.actionType)) }
}
