package com.global.podcasts.impl

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Turns the podcastsModuleDefinition declaration block into a loadable Koin module.
 */
val podcastsModule: Module = module(moduleDeclaration = podcastsModuleDefinition)
