/*
 * Builds a BlocksAnalyticsHandler from two dependencies in the Koin scope, using a function with
 * the scope-and-parameters shape of a Koin definition.
 */
package com.global.layout

import com.global.core.AppInfoProvider
import com.global.layout.domain.handlers.BlocksAnalyticsHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BlocksAnalyticsHandlerFactory : Function2<Scope, ParametersHolder, BlocksAnalyticsHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BlocksAnalyticsHandler {
        // Kotlin infers the type for scope.get() from the declared variable type, and Koin throws
        // if that type has no definition.
        val layoutsAnalytics: LayoutsAnalytics = scope.get()
        val appInfoProvider: AppInfoProvider = scope.get()

        return BlocksAnalyticsHandler(
            layoutsAnalytics,
            appInfoProvider
        )
    }
}
