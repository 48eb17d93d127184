/*
 * Koin binding option that adds IChangePasswordHandler as a secondary type of the
 * GigyaChangePasswordHandler definition, so lookups by the interface return that singleton.
 */
package com.global.user

import com.global.user.gigya.GigyaChangePasswordHandler
import com.global.user.gigya.IChangePasswordHandler
import org.koin.core.definition.BeanDefinition

internal object GigyaChangePasswordHandlerBinding : (BeanDefinition<GigyaChangePasswordHandler>) -> Unit {
    override fun invoke(definition: BeanDefinition<GigyaChangePasswordHandler>) {
        definition.secondaryTypes += IChangePasswordHandler::class
    }
}
