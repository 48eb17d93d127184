/*
 * Creates a new RedirectRepository for Koin with no dependencies, ignoring both the scope and the
 * parameters.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.repository.RedirectRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RedirectRepositoryFactory : Function2<Scope, ParametersHolder, RedirectRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): RedirectRepository =
        RedirectRepository()
}
