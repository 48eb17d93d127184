/*
 * Creates the link resolver API from its interface through the backend API factory.
 */
package com.global.navigation.deeplink.api

import com.global.guacamole.data.bff.config.BffApiFactory

class ApiFactoryImpl(private val bffApiFactory: BffApiFactory) : ApiFactory {
    override fun getLinkResolverApi(): LinkResolverApi = bffApiFactory.create(LinkResolverApi::class.java)
}
