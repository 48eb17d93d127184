/*
 * Returns a new ReplaceBlocksHelper on each call. The helper takes no constructor arguments, so
 * nothing is looked up in the scope.
 */
package com.global.layout

import com.global.layout.domain.use_cases.ReplaceBlocksHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReplaceBlocksHelperFactory : Function2<Scope, ParametersHolder, ReplaceBlocksHelper> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReplaceBlocksHelper = ReplaceBlocksHelper()

}
