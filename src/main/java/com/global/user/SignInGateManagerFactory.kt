/*
 * Builds SignInGateManager's nested Impl for Koin from user preferences and global configuration,
 * ignoring lookup parameters.
 */
package com.global.user

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.storage.UserPreferences
import com.global.user.utils.SignInGateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInGateManagerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The nested Impl is constructed, not SignInGateManager itself.
        return SignInGateManager.Impl(
                scope.get<UserPreferences>(),
                scope.get<GlobalConfigInteractor>()
        )
    }
}
