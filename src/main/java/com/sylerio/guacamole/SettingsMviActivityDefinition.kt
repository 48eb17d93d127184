/*
 * Builds a new SettingsActivity, the same class the ISettingsActivity definition returns, for each
 * ISettingsMviActivity request; the scope and parameters go unused.
 */
package com.sylerio.guacamole

import com.global.settings.ui.ISettingsMviActivity
import com.sylerio.guacamole.settings.SettingsActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object SettingsMviActivityDefinition : Function2<@kotlin.ParameterName(name = "\$this\$factory") Scope, ParametersHolder, ISettingsMviActivity> {
  override fun invoke(scope: Scope, holder: ParametersHolder): ISettingsMviActivity = SettingsActivity()
}
