/*
 * Supplies IFileUtils from what the main injector's getFileUtils returns, instead of building one
 * here.
 */
package com.sylerio.guacamole

import com.global.core.IFileUtils
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object IFileUtilsDefinition : Function2<@kotlin.ParameterName(name = "\$this\$single") Scope, ParametersHolder, IFileUtils> {
  /**
   * The injector is read on each call; scope and parameters are unused.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): IFileUtils = InjectorProvider.getMainInjector().getFileUtils()
}
