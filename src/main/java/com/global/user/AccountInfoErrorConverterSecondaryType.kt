/*
 * Lets Koin resolve the AccountInfoErrorConverter definition as IAccountInfoErrorConverter by
 * adding that interface to its secondary types.
 */
package com.global.user

import com.global.user.gigya.error.AccountInfoErrorConverter
import com.global.user.gigya.error.IAccountInfoErrorConverter
import org.koin.core.definition.BeanDefinition

internal object AccountInfoErrorConverterSecondaryType : (BeanDefinition<AccountInfoErrorConverter>) -> Unit {
    override fun invoke(beanDefinition: BeanDefinition<AccountInfoErrorConverter>) {
        // Appends to the existing list, so types already bound stay bound.
        beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + IAccountInfoErrorConverter::class
    }
}
