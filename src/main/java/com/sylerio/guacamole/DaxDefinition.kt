/*
 * Supplies the Dax from the main injector, so Koin lookups get what that injector returns instead
 * of a new one.
 */
package com.sylerio.guacamole

import com.global.ads.inaudio.dax.Dax
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object DaxDefinition : Function2<@kotlin.ParameterName(name = "\$this\$single") Scope, ParametersHolder, Dax> {
  /**
   * Scope and parameters are unused.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): Dax = InjectorProvider.getMainInjector().getDax()
}
