/*
 * Supplies the ChromeTab value itself whenever ChromeTab is asked for.
 */
package com.sylerio.guacamole

import com.global.webviews.ChromeTab
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object ChromeTabDefinition : Function2<@kotlin.ParameterName(name = "\$this\$single") Scope, ParametersHolder, ChromeTab> {
  /**
   * The same value comes back every time; scope and parameters are unused.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): ChromeTab = ChromeTab
}
