/*
 * Registers a Koin module that wires the navigation layer: two link mappers, the deep-link API
 * factory and repository, the deferred deep-link source, and the bottom-nav badge and flag
 * managers. Most bindings are singletons, while DeepLinkBehavior and InAppDeepLinkNavigator are
 * built fresh on each request. The repository is built from the ApiFactory binding, which in turn
 * needs a BffApiFactory resolved from the Koin graph.
 */
package com.global.navigation

import com.global.core.navigation.BottomNavBadgesManager
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.UniversalLinkInfo
import com.global.navigation.deeplink.DeepLinkBehavior
import com.global.navigation.deeplink.DeepLinkRepo
import com.global.navigation.deeplink.DeepLinkRepoImpl
import com.global.navigation.deeplink.NavigationLinkMapper
import com.global.navigation.deeplink.UniversalLinkMapper
import com.global.navigation.deeplink.api.ApiFactory
import com.global.navigation.deeplink.api.ApiFactoryImpl
import com.global.navigation.deeplink.deferred.AppsFlyerDeferredDeepLink
import com.global.navigation.deeplink.deferred.DeferredDeepLink
import org.koin.core.qualifier.named
import org.koin.dsl.module

val navigationModule = module {
    // Both mappers bind the generic LinkMapper type, so each is qualified by its argument's simple
    // name (for example "Link"), and callers must ask for that same qualifier.
    single<LinkMapper<Link>>(named(Link::class.java.simpleName)) { NavigationLinkMapper() }
    single<LinkMapper<UniversalLinkInfo>>(named(UniversalLinkInfo::class.java.simpleName)) { UniversalLinkMapper() }

    single<ApiFactory> { ApiFactoryImpl(get<BffApiFactory>()) }
    single<DeepLinkRepo> { DeepLinkRepoImpl(get<ApiFactory>().getLinkResolverApi()) }
    single<DeferredDeepLink> { AppsFlyerDeferredDeepLink() }
    // Each untyped get() is resolved by the constructor's parameter type.
    factory { DeepLinkBehavior(get(), get<DeferredDeepLink>(), get()) }
    single<BottomNavBadgesManager> {
        BottomNavBadgesManager.Impl(get(), get(), get())
    }
    single<BottomNavFlagsManager> {
        BottomNavFlagsManagerImpl(featureFlagProvider = get())
    }
    factory<InAppDeepLinkNavigator> {
        InAppDeepLinkNavigator.Impl(get(), get(), get(), get())
    }
}
