package com.global.settings.platform

import com.global.guacamole.data.bff.config.BffApiFactory

interface Api {
    val settingsApi: SettingsApi
    val linkingApi: LinkingApi

    /**
     * Each API is built on first use and then kept.
     */
    class Impl(bffApiFactory: BffApiFactory) : Api {
        override val settingsApi: SettingsApi by lazy { bffApiFactory.create(SettingsApi::class.java) }
        override val linkingApi: LinkingApi by lazy { bffApiFactory.create(LinkingApi::class.java) }
    }
}
