/*
 * Registers IsHdEnabledUseCase as a Koin singleton built through its constructor.
 */
package com.sylerio.audioservice

import com.sylerio.audioservice.util.IsHdEnabledUseCase
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val audioServiceDependenciesModule = module {
    singleOf(::IsHdEnabledUseCase)
}
