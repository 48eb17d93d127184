/*
 * Registers Koin definitions so requesting GetPlayDataUseCase resolves a repository built from
 * PlayDataApi and StationsModel, with PlayDataApi read from a shared Api.
 */
package com.global.play_data

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.play_data.api.GetPlayDataUseCase
import com.global.play_data.data.Api
import com.global.play_data.data.ApiImpl
import com.global.play_data.data.GetPlayDataUseCaseImpl
import com.global.play_data.data.PlayDataApi
import com.global.play_data.data.PlayDataRepositoryImpl
import com.global.play_data.domain.PlayDataRepository
import com.global.stations.StationsModel
import org.koin.dsl.module

val playDataModule = module {
    // single keeps one ApiImpl, while each factory below builds a fresh object per lookup.
    single<Api> { ApiImpl(get<BffApiFactory>()) }
    factory<PlayDataApi> { get<Api>().playDataApi }
    factory<GetPlayDataUseCase> { GetPlayDataUseCaseImpl(get<PlayDataRepository>()) }
    factory<PlayDataRepository> { PlayDataRepositoryImpl(get<PlayDataApi>(), get<StationsModel>()) }
}
