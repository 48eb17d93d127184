/*
 * Koin definition that creates GigyaInitialiser.Impl from the Android Application in the scope;
 * the Application must already be in the Koin graph, or resolution fails.
 */
package com.global.user

import android.app.Application
import com.global.user.gigya.GigyaInitialiser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GigyaInitialiserFactory : (Scope, ParametersHolder) -> GigyaInitialiser {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GigyaInitialiser = GigyaInitialiser.Impl(
        application = scope.get<Application>()
    )
}
