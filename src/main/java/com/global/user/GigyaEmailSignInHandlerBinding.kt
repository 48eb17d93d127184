/*
 * Koin binding option that adds IEmailSignInHandler as a secondary type, so the
 * GigyaEmailSignInHandler singleton also resolves under that interface.
 */
package com.global.user

import com.global.user.gigya.GigyaEmailSignInHandler
import com.global.user.presenters.IEmailSignInHandler
import org.koin.core.definition.BeanDefinition

internal object GigyaEmailSignInHandlerBinding : (BeanDefinition<GigyaEmailSignInHandler>) -> Unit {
    override fun invoke(definition: BeanDefinition<GigyaEmailSignInHandler>) {
        definition.secondaryTypes += IEmailSignInHandler::class
    }
}
