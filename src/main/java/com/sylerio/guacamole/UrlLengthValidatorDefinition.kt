/*
 * Creates a UrlLengthValidator with the fixed argument 1800, so every instance built here gets
 * that same value.
 */
package com.sylerio.guacamole

import com.global.guacamole.UrlLengthValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val urlLengthValidatorDefinition: Function2<Scope, ParametersHolder, UrlLengthValidator> = { _, _ ->
    UrlLengthValidator(1800)
}
