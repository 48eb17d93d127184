/*
 * Provides the OptimizationChecker binding for Koin as an OptimizationCheckerImpl. Its helpers are
 * resolved from the scope, and the power and activity system services come from the Android
 * application context.
 */
package com.sylerio.guacamole

import android.app.ActivityManager
import android.content.Context
import android.os.PowerManager
import com.sylerio.guacamole.batteryoptimisation.OptimizationChecker
import com.sylerio.guacamole.batteryoptimisation.OptimizationCheckerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OptimizationCheckerFactory : Function2<Scope, ParametersHolder, OptimizationChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder): OptimizationChecker =
        with(scope) {
            // androidApplication() requires Koin to have been started with an Android context.
            // Each getSystemService result is cast directly to its manager type.
            OptimizationCheckerImpl(
                versionUtils = get(),
                powerManager = androidApplication().getSystemService(
                    Context.POWER_SERVICE
                ) as PowerManager,
                activityManager = androidApplication().getSystemService(
                    Context.ACTIVITY_SERVICE
                ) as ActivityManager,
                brazeAccountManager = get(),
            )
        }
}
