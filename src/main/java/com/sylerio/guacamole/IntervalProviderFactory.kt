/*
 * Creates an IntervalProvider with its no-argument constructor, reading nothing from the scope or
 * the parameters holder.
 */
package com.sylerio.guacamole

import com.global.guacamole.playback.progress.IntervalProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IntervalProviderFactory : Function2<Scope, ParametersHolder, IntervalProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IntervalProvider {
        return IntervalProvider()
    }
}
