/*
 * Builds the PageRepositoryImpl, taking the pages object from the resolved Api when it is a
 * PagesApi and otherwise resolving each dependency from the scope.
 */
package com.global.layout

import com.global.guacamole.data.bff.layout.PagesApi
import com.global.layout.api.Api
import com.global.layout.domain.PageRepository
import com.global.layout.platform.repositories.PageRepositoryImpl
import com.global.layout.platform.repositories.TransformBlocksToDomain


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The single candidate is consumed by the first type it matches: a PagesApi leaves
 * TransformBlocksToDomain to the scope, and a null pages sends both lookups to the scope.
 */
internal val PageRepositoryFactory: Function2<Scope, ParametersHolder, PageRepository> = { scope, _ ->
    // Candidates taken from the Api before falling back to the scope; each one is used at most once
    val candidates = mutableListOf<Any?>(scope.get<Api>().pages)
    val pagesApi: PagesApi = candidates.filterIsInstance<PagesApi>().firstOrNull()
        ?.also { candidates.remove(it) }
        ?: scope.get()
    val transformBlocksToDomain: TransformBlocksToDomain = candidates.filterIsInstance<TransformBlocksToDomain>().firstOrNull()
        ?.also { candidates.remove(it) }
        ?: scope.get()
    PageRepositoryImpl(
        pagesApi,
        transformBlocksToDomain,
    )
}
