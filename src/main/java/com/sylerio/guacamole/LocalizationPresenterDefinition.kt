/*
 * Builds a LocalizationPresenter when Koin resolves it. The caller passes BrandData as a
 * parameter, and the other three collaborators come from the resolving scope.
 */
package com.sylerio.guacamole

import com.global.core.IForegroundAnalytics
import com.global.corecontracts.error.rx3.IErrorHandler
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.sylerio.guacamole.localization.presenters.LocalizationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocalizationPresenterDefinition : (Scope, ParametersHolder) -> LocalizationPresenter {
    override fun invoke(scope: Scope, holder: ParametersHolder): LocalizationPresenter {
        // BrandData must be the first parameter passed when the presenter is resolved, because it
        // is read from the call's parameters rather than from the scope.
        val brandData: BrandData = holder.elementAt(0, BrandData::class)
        return LocalizationPresenter(
            scope.get<ILocalizationModel>(),
            scope.get<IErrorHandler>(),
            scope.get<IForegroundAnalytics>(),
            brandData
        )
    }
}
