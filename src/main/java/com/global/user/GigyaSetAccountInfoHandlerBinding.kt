/*
 * Koin binding option that adds ISetAccountInfoHandler as a secondary type of the
 * GigyaSetAccountInfoHandler definition, so lookups by the interface return that singleton.
 */
package com.global.user

import com.global.user.gigya.GigyaSetAccountInfoHandler
import com.global.user.gigya.ISetAccountInfoHandler
import org.koin.core.definition.BeanDefinition

internal object GigyaSetAccountInfoHandlerBinding : (BeanDefinition<GigyaSetAccountInfoHandler>) -> Unit {
    override fun invoke(definition: BeanDefinition<GigyaSetAccountInfoHandler>) {
        definition.secondaryTypes += ISetAccountInfoHandler::class
    }
}
