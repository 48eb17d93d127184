/*
 * Supplies a Koin factory function that builds a CategoriesLinkMapper for mapping chip items to
 * links.
 */
package com.global.podcasts.impl

import com.global.navigation.LinkMapper
import com.global.podcasts.impl.views.showdetail.CategoriesLinkMapper
import com.global.podcasts.impl.views.showdetail.ChipItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CategoriesLinkMapperFactory : (Scope, ParametersHolder) -> LinkMapper<ChipItem> {
    /**
     * Every call returns a fresh mapper, and neither the scope nor the parameters are read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LinkMapper<ChipItem> =
        CategoriesLinkMapper()
}
