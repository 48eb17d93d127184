/*
 * Creates a new ReferrerState each time this lambda runs, with no dependencies or parameters.
 */
package com.global.layout

import com.global.layout.domain.ReferrerState


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ReferrerStateFactory: Function2<Scope, ParametersHolder, ReferrerState> = { _, _ ->
    ReferrerState()
}
