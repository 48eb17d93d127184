/*
 * Builds a GetPersonalisationIdUseCase from a FeatureFlagProvider and a GetGigyaIdUseCase in the
 * Koin scope. GetPageUseCaseFactory resolves this same type as one of its inputs.
 */
package com.global.layout

import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.layout.domain.use_cases.GetPersonalisationIdUseCase
import com.global.user.gigya.GetGigyaIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPersonalisationIdUseCaseFactory : Function2<Scope, ParametersHolder, GetPersonalisationIdUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPersonalisationIdUseCase {
        val featureFlagProvider: FeatureFlagProvider = scope.get()
        val getGigyaIdUseCase: GetGigyaIdUseCase = scope.get()
        // The arguments are positional, with the flag provider first and the id use case second.
        return GetPersonalisationIdUseCase(featureFlagProvider, getGigyaIdUseCase)
    }
}
