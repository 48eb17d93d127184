/*
 * Builds a fresh LayoutLinkInfoMapper as the LinkMapper for LayoutLinkInfo. The module keeps it as
 * a single under the LayoutLinkInfo name.
 */
package com.global.layout

import com.global.layout.views.page.item.LayoutLinkInfo
import com.global.layout.views.page.item.link.LayoutLinkInfoMapper
import com.global.navigation.LinkMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val layoutLinkInfoMapperDefinition: Scope.(ParametersHolder) -> LinkMapper<LayoutLinkInfo>
    get() = { LayoutLinkInfoMapper() }
