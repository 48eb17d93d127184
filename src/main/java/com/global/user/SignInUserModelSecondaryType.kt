/*
 * Adds ISignInUserModel to the SignInUserModel definition's secondary types so Koin can resolve
 * the model by that interface.
 */
package com.global.user

import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInUserModel
import org.koin.core.definition.BeanDefinition

internal object SignInUserModelSecondaryType : (BeanDefinition<SignInUserModel>) -> Unit {
    override fun invoke(beanDefinition: BeanDefinition<SignInUserModel>) {
        // Existing bindings are kept.
        beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + ISignInUserModel::class
    }
}
