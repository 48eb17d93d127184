/*
 * Koin factory that resolves Context from the calling scope and returns a new
 * MainFragmentFactoryImpl built from it, typed as Any.
 */
package com.sylerio.guacamole

import android.content.Context
import com.sylerio.guacamole.main.views.MainFragmentFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class MainFragmentFactoryCreator : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val context = scope.get<Context>()
        return MainFragmentFactoryImpl(context)
    }
}
