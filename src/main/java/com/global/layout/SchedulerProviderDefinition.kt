/*
 * Provides an Rx3SchedulerProvider as the SchedulerProvider, which the module registers as one
 * shared single instance.
 */
package com.global.layout

import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val schedulerProviderDefinition: Scope.(ParametersHolder) -> SchedulerProvider
    get() = { Rx3SchedulerProvider() }
