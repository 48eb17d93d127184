/*
 * Builds a FeaturePagePresenter for one page in Koin's definition shape, taking the section and
 * brand description from the caller's parameters and every other constructor argument from the
 * scope.
 */
package com.global.layout

import com.global.core.IDependencyKeyPollingWatcher
import com.global.guacamole.brand.BrandDescription
import com.global.layout.views.page.FeaturePagePresenter
import com.global.navigation.MainSection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object FeaturePagePresenterFactory : (Scope, ParametersHolder) -> FeaturePagePresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): FeaturePagePresenter {
        // Parameters are positional: the caller must pass the MainSection first and the
        // BrandDescription second, and a wrong type fails only at runtime.
        val (section: MainSection, description: BrandDescription) = params
        // Both watchers share one interface, so named qualifiers pick the screen-visible and
        // has-keys instances.
        val screenVisibleWatcher = scope.get<IDependencyKeyPollingWatcher>(named("screenVisible"))
        val hasKeysWatcher = scope.get<IDependencyKeyPollingWatcher>(named("hasKeys"))
        return FeaturePagePresenter(
            section,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            screenVisibleWatcher,
            hasKeysWatcher,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            description,
            scope.get(),
            scope.get()
        )
    }
}
