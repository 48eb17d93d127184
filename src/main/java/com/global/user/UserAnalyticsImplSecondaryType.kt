/*
 * Lets Koin resolve the UserAnalytics.Impl definition as UserAnalytics by adding it to its
 * secondary types.
 */
package com.global.user

import org.koin.core.definition.BeanDefinition

internal object UserAnalyticsImplSecondaryType : (BeanDefinition<UserAnalytics.Impl>) -> Unit {
    override fun invoke(beanDefinition: BeanDefinition<UserAnalytics.Impl>) {
        beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + UserAnalytics::class
    }
}
