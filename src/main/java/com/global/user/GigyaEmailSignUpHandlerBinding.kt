/*
 * Koin binding option that adds IEmailSignUpHandler as a secondary type, so the
 * GigyaEmailSignUpHandler singleton also resolves under that interface.
 */
package com.global.user

import com.global.user.gigya.GigyaEmailSignUpHandler
import com.global.user.gigya.IEmailSignUpHandler
import org.koin.core.definition.BeanDefinition

internal object GigyaEmailSignUpHandlerBinding : (BeanDefinition<GigyaEmailSignUpHandler>) -> Unit {
    override fun invoke(definition: BeanDefinition<GigyaEmailSignUpHandler>) {
        definition.secondaryTypes += IEmailSignUpHandler::class
    }
}
