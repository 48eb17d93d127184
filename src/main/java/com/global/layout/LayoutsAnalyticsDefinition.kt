/*
 * Builds the LayoutsAnalytics implementation around the AnalyticsLogger resolved from the same
 * Koin scope.
 */
package com.global.layout

import com.global.core.analytics.AnalyticsLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val layoutsAnalyticsDefinition: Scope.(ParametersHolder) -> LayoutsAnalytics
    get() = { LayoutsAnalytics.Impl(get<AnalyticsLogger>()) }
