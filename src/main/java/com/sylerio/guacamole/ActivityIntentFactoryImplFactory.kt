/*
 * Builds an ActivityIntentFactoryImpl for Koin from the Context found in the resolving scope, and
 * returns a new instance typed as Any on each invoke call.
 */
package com.sylerio.guacamole

import android.content.Context
import com.sylerio.guacamole.behaviors.navigation.ActivityIntentFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class ActivityIntentFactoryImplFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val context = scope.get<Context>()
        return ActivityIntentFactoryImpl(context)
    }
}
