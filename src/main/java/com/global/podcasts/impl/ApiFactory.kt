/*
 * Koin factory that builds the Api implementation from one dependency resolved in the scope.
 */
package com.global.podcasts.impl

import com.global.podcasts.api.network.Api
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiFactory : (Scope, ParametersHolder) -> Api {
    override fun invoke(scope: Scope, params: ParametersHolder): Api = Api.Impl(scope.get())
}
