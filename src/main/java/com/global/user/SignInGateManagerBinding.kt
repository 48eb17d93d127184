/*
 * Koin binding option that lets the SignInGateManager.Impl factory also resolve under the
 * SignInGateManager interface.
 */
package com.global.user

import com.global.user.utils.SignInGateManager
import org.koin.core.definition.BeanDefinition

internal object SignInGateManagerBinding : (BeanDefinition<SignInGateManager.Impl>) -> Unit {
    override fun invoke(definition: BeanDefinition<SignInGateManager.Impl>) {
        definition.secondaryTypes += SignInGateManager::class
    }
}
