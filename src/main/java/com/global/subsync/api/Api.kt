/*
 * Lets callers depend on Api instead of on how the subscription sync client is made; Impl creates
 * that client through the BFF factory.
 */
package com.global.subsync.api

import com.global.guacamole.data.bff.config.BffApiFactory

interface Api {
    val subSyncApi: SubSyncApi

    class Impl(bffApiFactory: BffApiFactory) : Api {

        /**
         * Built on first access, then reused.
         */
        override val subSyncApi: SubSyncApi by lazy { bffApiFactory.create(SubSyncApi::class.java) }
    }
}
