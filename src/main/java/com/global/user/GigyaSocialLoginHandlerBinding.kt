/*
 * Koin binding option that adds ISocialLoginHandler as a secondary type, so the
 * GigyaSocialLoginHandler singleton also resolves under that interface.
 */
package com.global.user

import com.global.user.social.GigyaSocialLoginHandler
import com.global.user.social.ISocialLoginHandler
import org.koin.core.definition.BeanDefinition

internal object GigyaSocialLoginHandlerBinding : (BeanDefinition<GigyaSocialLoginHandler>) -> Unit {
    override fun invoke(definition: BeanDefinition<GigyaSocialLoginHandler>) {
        definition.secondaryTypes += ISocialLoginHandler::class
    }
}
