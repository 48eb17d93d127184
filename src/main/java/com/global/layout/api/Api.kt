/*
 * Exposes the backend's page, block and list endpoints; the Impl builds each endpoint from its
 * interface through the factory the first time it is read.
 */
package com.global.layout.api

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.layout.BlocksApi
import com.global.guacamole.data.bff.layout.ListsApi
import com.global.guacamole.data.bff.layout.PagesApi

interface Api {
    val pages: PagesApi
    val blocks: BlocksApi
    val lists: ListsApi

    class Impl(bffApiFactory: BffApiFactory) : Api {

        /**
         * The default lazy is synchronized, so each endpoint is created at most once per Impl,
         * even when first read from several threads.
         */
        override val pages: PagesApi by lazy { bffApiFactory.create(PagesApi::class.java) }

        override val blocks: BlocksApi by lazy { bffApiFactory.create(BlocksApi::class.java) }

        override val lists: ListsApi by lazy { bffApiFactory.create(ListsApi::class.java) }
    }
}
