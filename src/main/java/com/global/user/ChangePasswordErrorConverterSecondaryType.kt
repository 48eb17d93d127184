/*
 * Binds IChangePasswordErrorConverter as a secondary type of the ChangePasswordErrorConverter
 * definition, so lookups by the interface reach it.
 */
package com.global.user

import com.global.user.gigya.error.ChangePasswordErrorConverter
import com.global.user.gigya.error.IChangePasswordErrorConverter
import org.koin.core.definition.BeanDefinition

internal object ChangePasswordErrorConverterSecondaryType : (BeanDefinition<ChangePasswordErrorConverter>) -> Unit {
    override fun invoke(beanDefinition: BeanDefinition<ChangePasswordErrorConverter>) {
        // Concatenation keeps earlier bindings; applying this twice lists the interface twice.
        beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + IChangePasswordErrorConverter::class
    }
}
