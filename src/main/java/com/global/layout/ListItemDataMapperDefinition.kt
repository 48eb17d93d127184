/*
 * Builds a ListItemDataMapper as the LinkMapper for ClickedListItemData, held by the module as a
 * named single.
 */
package com.global.layout

import com.global.layout.views.itemlist.ClickedListItemData
import com.global.layout.views.itemlist.ListItemDataMapper
import com.global.navigation.LinkMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val listItemDataMapperDefinition: Scope.(ParametersHolder) -> LinkMapper<ClickedListItemData>
    get() = { ListItemDataMapper() }
