/*
 * Builds a new SplashActivity each time Koin asks it for an ISplashActivity; neither the scope nor
 * the parameters are read.
 */
package com.sylerio.guacamole

import com.global.navigation.ISplashActivity
import com.sylerio.guacamole.main.views.SplashActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object SplashActivityDefinition : Function2<@kotlin.ParameterName(name = "\$this\$factory") Scope, ParametersHolder, ISplashActivity> {
  override fun invoke(scope: Scope, holder: ParametersHolder): ISplashActivity = SplashActivity()
}
