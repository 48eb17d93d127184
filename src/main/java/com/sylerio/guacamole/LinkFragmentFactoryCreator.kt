/*
 * Koin factory that resolves MainFragmentFactory from the calling scope and wraps it in a new
 * LinkFragmentFactoryImpl on every invoke, ignoring any passed parameters.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.behaviors.navigation.LinkFragmentFactoryImpl
import com.sylerio.guacamole.main.views.MainFragmentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class LinkFragmentFactoryCreator : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val mainFragmentFactory = scope.get<MainFragmentFactory>()
        return LinkFragmentFactoryImpl(mainFragmentFactory)
    }
}
