/*
 * Declares the Koin module for MyRadio. Models and helpers that need no brand are singletons, some
 * also bound to their interfaces. Presenters and brand-specific models are factories that take a
 * BrandData parameter, so Koin builds a new one on each request for the given brand.
 */
package com.global.myradio

import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.global.guacamole.storage.SharedPreferencesStorage
import com.global.myradio.injection.MyRadioParameterProvider
import com.global.myradio.models.IMyRadioErrorMessageModel
import com.global.myradio.models.IMyRadioTrackScoreModel
import com.global.myradio.models.IObitModeModel
import com.global.myradio.models.MyRadioErrorMessageModel
import com.global.myradio.models.MyRadioEventModel
import com.global.myradio.models.MyRadioHashModel
import com.global.myradio.models.MyRadioPlaylistModel
import com.global.myradio.models.MyRadioTrackScoreModel
import com.global.myradio.models.MyRadioTracklistModel
import com.global.myradio.models.ObitModeModel
import com.global.myradio.presenters.MyRadioCompliancePresenter
import com.global.myradio.presenters.MyRadioPresenter
import com.global.myradio.streams.MyRadioPlayerModel
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Name of the shared-preferences store that backs the hash model.
 */
private const val MYRADIO_STORAGE = "myradio"

val myRadioModule = module {
    singleOf(::MyRadioAnalytics)
    singleOf(::MyRadioParameterProvider)
    singleOf(::ObitModeModel) { bind<IObitModeModel>() }
    factory { (brandData: BrandData) -> MyRadioCompliancePresenter(get(), get(), get(), get(), brandData) }
    // Written with single rather than singleOf because the storage is built here from the store
    // name instead of being resolved by Koin.
    single { MyRadioHashModel(SharedPreferencesStorage.of(MYRADIO_STORAGE)) }
    singleOf(::MyRadioPlaylistModel)
    singleOf(::MyRadioEventModel)
    singleOf(::MyRadioErrorMessageModel) { bind<IMyRadioErrorMessageModel>() }
    singleOf(::MyRadioPlayerModel)
    // The track-details model is obtained from ITrackDetailsModelProvider for the given brand, not
    // injected directly.
    factory { (brandData: BrandData) ->
        MyRadioTracklistModel(get<ITrackDetailsModelProvider>().getRadioTrackDetailsModel(brandData), get(), brandData)
    }
    // Registered under the interface type, so callers request IMyRadioTrackScoreModel.
    factory<IMyRadioTrackScoreModel> { (brandData: BrandData) -> MyRadioTrackScoreModel(get(), get(), get(), brandData) }
    // The second parameter, an Int, is discarded. The first two dependencies are requested with
    // the brand passed on as a parameter, so a brand-taking factory above can build them for the
    // same brand.
    factory { (brandData: BrandData, _: Int) ->
        MyRadioPresenter(get { parametersOf(brandData) }, get { parametersOf(brandData) }, get(), get(), get(), brandData)
    }
}
