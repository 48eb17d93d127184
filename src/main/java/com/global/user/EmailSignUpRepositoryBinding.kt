/*
 * Koin binding option that adds EmailSignUpRepository as a secondary type, so the handler
 * definition it is applied to also resolves under that interface.
 */
package com.global.user

import com.global.user.domain.EmailSignUpRepository
import com.global.user.gigya.GigyaEmailSignUpHandler
import org.koin.core.definition.BeanDefinition

internal object EmailSignUpRepositoryBinding : (BeanDefinition<GigyaEmailSignUpHandler>) -> Unit {
    override fun invoke(definition: BeanDefinition<GigyaEmailSignUpHandler>) {
        definition.secondaryTypes += EmailSignUpRepository::class
    }
}
