/*
 * Koin factory that resolves the Context from the calling scope and wraps it in a new
 * AnalyticsInfoProvider on each invoke.
 */
package com.sylerio.guacamole

import android.content.Context
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnalyticsInfoProviderFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val context = scope.get<Context>()
        return AnalyticsInfoProvider(context)
    }
}
