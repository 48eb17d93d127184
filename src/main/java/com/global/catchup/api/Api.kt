/*
 * Gives catch-up code its BFF Retrofit service, made by the shared BFF API factory.
 */
package com.global.catchup.api

import com.global.guacamole.data.bff.config.BffApiFactory

interface Api {
    val catchup: CatchUpApi

    class Impl(bffApiFactory: BffApiFactory) : Api {

        /**
         * Built on first access, then reused.
         */
        override val catchup: CatchUpApi by lazy { bffApiFactory.create(CatchUpApi::class.java) }
    }
}
