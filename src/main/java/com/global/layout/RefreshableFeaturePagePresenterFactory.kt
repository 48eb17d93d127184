/*
 * Builds the RefreshableFeaturePagePresenter, combining three values the caller passes at
 * resolution time with the remaining dependencies, which the scope resolves by type. Two of those
 * dependencies share a type and are told apart by qualifier name.
 */
package com.global.layout

import com.global.core.IDependencyKeyPollingWatcher
import com.global.core.view.refresh.RefreshBehavior
import com.global.guacamole.brand.BrandDescription
import com.global.layout.views.page.RefreshableFeaturePagePresenter
import com.global.navigation.MainSection


import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Parameters are read by position, so callers must pass the section, the refresh behavior and the
 * brand description in that order. Both watchers are IDependencyKeyPollingWatcher, so the named
 * qualifiers pick them, and swapping their constructor positions would still compile.
 */
internal val RefreshableFeaturePagePresenterFactory: Function2<Scope, ParametersHolder, RefreshableFeaturePagePresenter> =
    { scope, (section: MainSection, refreshBehavior: RefreshBehavior, brandDescription: BrandDescription) ->
        val screenVisibleWatcher: IDependencyKeyPollingWatcher = scope.get(named("screenVisible"))
        val hasKeysWatcher: IDependencyKeyPollingWatcher = scope.get(named("hasKeys"))
        RefreshableFeaturePagePresenter(
            section,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            refreshBehavior,
            scope.get(),
            screenVisibleWatcher,
            hasKeysWatcher,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            brandDescription,
            scope.get(),
            scope.get(),
        )
    }
