/*
 * Koin definition that returns a UserAccountFormValidator behind IUserAccountFormValidator, built
 * from FormValidatorRules resolved from the scope; since both are factories, each validator gets
 * its own new rules object.
 */
package com.global.user

import com.global.user.presenters.FormValidatorRules
import com.global.user.presenters.IUserAccountFormValidator
import com.global.user.presenters.UserAccountFormValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserAccountFormValidatorFactory : (Scope, ParametersHolder) -> IUserAccountFormValidator {
    override operator fun invoke(scope: Scope, params: ParametersHolder): IUserAccountFormValidator =
        UserAccountFormValidator(scope.get<FormValidatorRules>())
}
