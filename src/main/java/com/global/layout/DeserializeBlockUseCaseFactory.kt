/*
 * Creates a DeserializeBlockUseCase around the Gson instance held in the Koin scope.
 */
package com.global.layout

import com.global.layout.api.DeserializeBlockUseCase
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeserializeBlockUseCaseFactory : Function2<Scope, ParametersHolder, DeserializeBlockUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeserializeBlockUseCase {
        // The use case gets whichever Gson the scope provides, because no Gson is built or
        // configured here.
        val gson: Gson = scope.get()
        return DeserializeBlockUseCase(gson)
    }
}
