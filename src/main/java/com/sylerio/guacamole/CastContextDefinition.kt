/*
 * Wraps an already built CastContext as a Koin definition function so it can be injected.
 */
package com.sylerio.guacamole

import com.google.android.gms.cast.framework.CastContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CastContextDefinition(private val castContext: CastContext) : (Scope, ParametersHolder) -> CastContext {

    /**
     * Ignores the scope and parameters; every call returns the instance given to the constructor.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CastContext = castContext

}
