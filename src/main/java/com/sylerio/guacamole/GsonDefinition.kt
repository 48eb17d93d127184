/*
 * Returns a new Gson with default settings on each call, using neither the scope nor the
 * parameters.
 */
package com.sylerio.guacamole

import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GsonDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson {
        return Gson()
    }
}
