/*
 * Wraps the stations model's brand lookup in a callable object, passing the brand id through
 * unchanged.
 */
package com.global.stations.domain

import com.global.guacamole.brand.BrandData
import com.global.stations.StationsModel

import io.reactivex.rxjava3.core.Single

class GetBrandDataUseCase(val stationsModel: StationsModel) {

    operator fun invoke(brandId: Int): Single<BrandData> = stationsModel.getBrandData(brandId)
}
