/*
 * Builds the internal UserAnalytics.Impl from the analytics logger, resource provider and
 * SignInGateManager, all resolved by type from the scope.
 */
package com.global.user

import com.global.core.IResourceProvider
import com.global.core.analytics.AnalyticsLogger
import com.global.user.utils.SignInGateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Declared internal, so this definition is usable only inside its own module.
 */
internal class UserAnalyticsImplDefinition : (Scope, ParametersHolder) -> UserAnalytics.Impl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAnalytics.Impl {
        val analyticsLogger = scope.get<AnalyticsLogger>()
        val resourceProvider = scope.get<IResourceProvider>()
        val signInGateManager = scope.get<SignInGateManager>()

        // Constructor order is logger, resources, gate manager.
        return UserAnalytics.Impl(
            analyticsLogger,
            resourceProvider,
            signInGateManager
        )
    }
}
