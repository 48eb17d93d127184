/*
 * Assembles a GetPageUseCase from a PageRepository and three use cases:
 * GetPersonalisationIdUseCase, GetAudienceIdHeaderValueUseCase and
 * GetMultipleAudienceEnabledHeaderUseCase. All four are pulled from the Koin scope by type, in
 * order. They are then passed positionally, so their order must match GetPageUseCase's
 * constructor.
 */
package com.global.layout

import com.global.choose_audience.api.domain.GetAudienceIdHeaderValueUseCase
import com.global.choose_audience.api.domain.GetMultipleAudienceEnabledHeaderUseCase
import com.global.layout.domain.PageRepository
import com.global.layout.domain.use_cases.GetPageUseCase
import com.global.layout.domain.use_cases.GetPersonalisationIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetPageUseCaseFactory : Function2<Scope, ParametersHolder, GetPageUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPageUseCase {
        val pageRepository: PageRepository = scope.get()
        // The declared variable type sets what get() looks up, so changing a declared type changes
        // which definition is resolved.
        val getPersonalisationIdUseCase: GetPersonalisationIdUseCase = scope.get()
        val getAudienceIdHeaderValueUseCase: GetAudienceIdHeaderValueUseCase = scope.get()
        val getMultipleAudienceEnabledHeaderUseCase: GetMultipleAudienceEnabledHeaderUseCase =
            scope.get()
        return GetPageUseCase(
            pageRepository,
            getPersonalisationIdUseCase,
            getAudienceIdHeaderValueUseCase,
            getMultipleAudienceEnabledHeaderUseCase
        )
    }
}
