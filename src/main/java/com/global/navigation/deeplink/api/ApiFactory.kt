/*
 * Supplies the deep-link module's backend APIs, here only the link resolver.
 */
package com.global.navigation.deeplink.api

interface ApiFactory {
    fun getLinkResolverApi(): LinkResolverApi
}
