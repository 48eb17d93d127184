/*
 * Makes a new InstallationIdProvider, with no arguments, each time Koin calls this definition.
 */
package com.sylerio.guacamole

import com.global.core.device.InstallationIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object InstallationIdProviderDefinition : Function2<@kotlin.ParameterName(name = "\$this\$factory") Scope, ParametersHolder, InstallationIdProvider> {
  /**
   * Nothing from the scope or parameters is used.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): InstallationIdProvider = InstallationIdProvider()
}
