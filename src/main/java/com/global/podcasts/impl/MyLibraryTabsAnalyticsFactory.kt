/*
 * Koin factory creating a new MyLibraryTabsAnalytics on every call, with no dependencies from the
 * scope or parameters.
 */
package com.global.podcasts.impl

import com.global.core.behavioral.behaviors.MyLibraryTabsAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyLibraryTabsAnalyticsFactory : (Scope, ParametersHolder) -> MyLibraryTabsAnalytics {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): MyLibraryTabsAnalytics =
        MyLibraryTabsAnalytics()
}
