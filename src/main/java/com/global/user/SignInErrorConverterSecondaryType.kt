/*
 * Binds ISignInErrorConverter as a secondary type of the SignInErrorConverter definition, so
 * injection by the interface finds it.
 */
package com.global.user

import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.gigya.error.SignInErrorConverter
import org.koin.core.definition.BeanDefinition

internal object SignInErrorConverterSecondaryType : (BeanDefinition<SignInErrorConverter>) -> Unit {
    override fun invoke(beanDefinition: BeanDefinition<SignInErrorConverter>) {
        // Appends, keeping existing bindings.
        beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + ISignInErrorConverter::class
    }
}
