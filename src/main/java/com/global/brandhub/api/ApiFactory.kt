/*
 * Gives the brand hub's backend client, built on first use from the shared backend factory and
 * then reused.
 */
package com.global.brandhub.api

import com.global.guacamole.data.bff.config.BffApiFactory

/**
 * The brand hub's backend clients.
 */
interface ApiFactory {
    val brandHubApi: BrandHubApi
}

class BrandHubApiFactory(bffApiFactory: BffApiFactory) : ApiFactory {

    override val brandHubApi: BrandHubApi by lazy { bffApiFactory.create(BrandHubApi::class.java) }
}
