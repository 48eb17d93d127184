/*
 * Builds VersionUtils over the Android Context held in Koin and ignores the parameters; the get
 * throws if no Context is defined.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.core.VersionUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object VersionUtilsDefinition : Function2<@kotlin.ParameterName(name = "\$this\$single") Scope, ParametersHolder, VersionUtils> {
  override fun invoke(scope: Scope, holder: ParametersHolder): VersionUtils = VersionUtils(scope.get<Context>(Context::class, null, null))
}
