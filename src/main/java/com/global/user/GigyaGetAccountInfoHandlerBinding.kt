/*
 * Koin binding option that adds IGetAccountInfoHandler as a secondary type of the
 * GigyaGetAccountInfoHandler definition, so lookups by the interface return that singleton.
 */
package com.global.user

import com.global.user.gigya.GigyaGetAccountInfoHandler
import com.global.user.gigya.IGetAccountInfoHandler
import org.koin.core.definition.BeanDefinition

internal object GigyaGetAccountInfoHandlerBinding : (BeanDefinition<GigyaGetAccountInfoHandler>) -> Unit {
    override fun invoke(definition: BeanDefinition<GigyaGetAccountInfoHandler>) {
        definition.secondaryTypes += IGetAccountInfoHandler::class
    }
}
