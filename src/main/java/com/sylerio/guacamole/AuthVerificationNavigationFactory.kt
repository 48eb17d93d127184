/*
 * Koin factory that builds AuthVerificationNavigation from two scope lookups, the sign-in user
 * model and the feature flag provider, and returns a fresh instance on every call, ignoring the
 * passed parameters.
 */
package com.sylerio.guacamole

import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.user.models.ISignInUserModel
import com.sylerio.guacamole.behaviors.navigation.AuthVerificationNavigation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class AuthVerificationNavigationFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val model = scope.get<ISignInUserModel>()
        val featureFlagProvider = scope.get<FeatureFlagProvider>()
        return AuthVerificationNavigation(model, featureFlagProvider)
    }
}
