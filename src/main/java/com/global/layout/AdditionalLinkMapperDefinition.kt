/*
 * Constructs an AdditionalLinkMapper as Koin's LinkMapper for AdditionalLink. The module holds it
 * as a named single, so callers share one instance.
 */
package com.global.layout

import com.global.layout.views.page.block.AdditionalLink
import com.global.layout.views.page.item.link.AdditionalLinkMapper
import com.global.navigation.LinkMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val additionalLinkMapperDefinition: Scope.(ParametersHolder) -> LinkMapper<AdditionalLink>
    get() = { AdditionalLinkMapper() }
