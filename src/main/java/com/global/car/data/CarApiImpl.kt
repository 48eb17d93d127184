/*
 * Supplies the car features API, created by the factory on first access and then reused.
 */
package com.global.car.data

import com.global.car.data.common.FeaturesApi
import com.global.guacamole.data.bff.config.BffCarApiFactory

class CarApiImpl(
    bffCarApiFactory: BffCarApiFactory,
) : CarApi {

    override val featuresApi: FeaturesApi by lazy {
        bffCarApiFactory.create(FeaturesApi::class.java)
    }
}
