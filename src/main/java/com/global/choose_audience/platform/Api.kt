/*
 * Exposes the manage-audience API, built by the BFF factory on first access and reused afterwards.
 */
package com.global.choose_audience.platform

import com.global.guacamole.data.bff.config.BffApiFactory

internal interface Api {
    val manageAudienceApi: ManageAudienceApi

    class Impl(
        bffApiFactory: BffApiFactory,
    ) : Api {
        override val manageAudienceApi: ManageAudienceApi by lazy {
            bffApiFactory.create(ManageAudienceApi::class.java)
        }
    }
}
