/*
 * Creates a ShouldFetchBlockBeforePresentingUseCase from the signed-in user model found in the
 * Koin scope.
 */
package com.global.layout

import com.global.layout.domain.use_cases.ShouldFetchBlockBeforePresentingUseCase
import com.global.user.models.ISignInUserModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShouldFetchBlockBeforePresentingFactory : Function2<Scope, ParametersHolder, ShouldFetchBlockBeforePresentingUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShouldFetchBlockBeforePresentingUseCase{
        // This is looked up through the ISignInUserModel interface, so whatever implementation is
        // registered under that type gets used.
        val userInfo: ISignInUserModel = scope.get()

        return ShouldFetchBlockBeforePresentingUseCase(
            userInfo
        )
    }
}
