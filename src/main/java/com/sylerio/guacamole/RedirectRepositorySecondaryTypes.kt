/*
 * Extends the RedirectRepository bean definition so Koin also resolves it when IRedirectRepository
 * is requested.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.repository.IRedirectRepository
import com.sylerio.guacamole.repository.RedirectRepository
import kotlin.Unit
import org.koin.core.definition.BeanDefinition

object RedirectRepositorySecondaryTypes : Function1<BeanDefinition<RedirectRepository>, Unit> {
    // Also binds the repository to its interface type
    override fun invoke(beanDefinition: BeanDefinition<RedirectRepository>) =
        with(beanDefinition) {
            // Adding to the existing set keeps any secondary types already declared instead of
            // replacing them.
            secondaryTypes = secondaryTypes + IRedirectRepository::class
        }
}
