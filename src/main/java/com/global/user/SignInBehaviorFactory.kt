/*
 * Builds a SignInBehavior for Koin from the scope's sign-in user model, sync worker manager and
 * message bus.
 */
package com.global.user

import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.user.behaviors.SignInBehavior
import com.global.user.models.ISignInUserModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInBehaviorFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // ISignInUserModel resolves via SignInUserModelSecondaryType; lookup parameters are
        // ignored.
        return SignInBehavior(scope.get<ISignInUserModel>(), scope.get<ISyncWorkerManager>(), scope.get<IMessageBus>())
    }

}
