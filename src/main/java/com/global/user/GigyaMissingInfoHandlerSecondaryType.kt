/*
 * Adds IMissingInfoHandler to the GigyaMissingInfoHandler definition's secondary types so Koin can
 * resolve it by that interface.
 */
package com.global.user

import com.global.user.gigya.GigyaMissingInfoHandler
import com.global.user.gigya.IMissingInfoHandler
import org.koin.core.definition.BeanDefinition

internal object GigyaMissingInfoHandlerSecondaryType : (BeanDefinition<GigyaMissingInfoHandler>) -> Unit {
    override fun invoke(beanDefinition: BeanDefinition<GigyaMissingInfoHandler>) {
        // Earlier bindings are kept.
        beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + IMissingInfoHandler::class
    }
}
