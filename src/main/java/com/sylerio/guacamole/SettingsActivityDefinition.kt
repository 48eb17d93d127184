/*
 * Builds a new SettingsActivity each time Koin calls it for an ISettingsActivity, reading neither
 * the scope nor the parameters.
 */
package com.sylerio.guacamole

import com.global.navigation.ISettingsActivity
import com.sylerio.guacamole.settings.SettingsActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object SettingsActivityDefinition : Function2<@kotlin.ParameterName(name = "\$this\$factory") Scope, ParametersHolder, ISettingsActivity> {
  override fun invoke(scope: Scope, holder: ParametersHolder): ISettingsActivity = SettingsActivity()
}
