/*
 * Builds a MessageNotificationHandler for Koin from a context and message bus resolved in the
 * scope, ignoring any passed parameters.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.notification.MessageNotificationHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MessageNotificationHandlerFactory :
    Function2<Scope, ParametersHolder, MessageNotificationHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): MessageNotificationHandler =
        MessageNotificationHandler(
            context = scope.get(),
            messageBus = scope.get()
        )
}
