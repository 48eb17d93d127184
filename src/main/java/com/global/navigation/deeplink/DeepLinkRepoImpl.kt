/*
 * Resolves an address by passing it straight to the resolver API and returning that Single as it
 * is.
 */
package com.global.navigation.deeplink

import com.global.guacamole.data.bff.navigation.UniversalLinkInfo
import com.global.navigation.deeplink.api.LinkResolverApi
import io.reactivex.rxjava3.core.Single

class DeepLinkRepoImpl(private val api: LinkResolverApi) : DeepLinkRepo {
    override fun resolve(url: String): Single<UniversalLinkInfo> = api.resolve(url)
}
