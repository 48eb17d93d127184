/*
 * Koin factory that creates an AdInfo from the IAnalyticsInfoProvider resolved in the calling
 * scope, building a new AdInfo on every invoke.
 */
package com.sylerio.guacamole

import com.global.core.advertising.IAnalyticsInfoProvider
import com.sylerio.guacamole.analytics.AdInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class AdInfoFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val infoProvider = scope.get<IAnalyticsInfoProvider>()
        return AdInfo(infoProvider)
    }
}
