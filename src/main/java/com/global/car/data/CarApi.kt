package com.global.car.data

import com.global.car.data.common.FeaturesApi

/**
 * The car BFF's services.
 */
interface CarApi {
    val featuresApi: FeaturesApi
}
