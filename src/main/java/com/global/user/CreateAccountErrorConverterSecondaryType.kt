/*
 * Adds ICreateAccountErrorConverter to the CreateAccountErrorConverter definition's secondary
 * types so Koin can inject the converter by that interface.
 */
package com.global.user

import com.global.user.gigya.error.CreateAccountErrorConverter
import com.global.user.gigya.error.ICreateAccountErrorConverter
import org.koin.core.definition.BeanDefinition

internal object CreateAccountErrorConverterSecondaryType : (BeanDefinition<CreateAccountErrorConverter>) -> Unit {
    override fun invoke(beanDefinition: BeanDefinition<CreateAccountErrorConverter>) {
        // Existing secondary types are kept because the new one is appended.
        beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + ICreateAccountErrorConverter::class
    }
}
