/*
 * Koin binding option that adds ISignInBehavior as a secondary type, so each lookup by that
 * interface builds a new SignInBehavior.
 */
package com.global.user

import com.global.core.behavioral.behaviors.ISignInBehavior
import com.global.user.behaviors.SignInBehavior
import org.koin.core.definition.BeanDefinition

internal object SignInBehaviorBinding : Function1<BeanDefinition<SignInBehavior>, Unit> {
    override fun invoke(definition: BeanDefinition<SignInBehavior>) {
        definition.secondaryTypes += ISignInBehavior::class
    }
}
