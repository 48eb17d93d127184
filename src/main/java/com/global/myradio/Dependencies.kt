package com.global.myradio

import com.global.guacamole.brand.BrandData
import com.global.myradio.injection.MyRadioParameterProvider
import com.global.myradio.models.IObitModeModel
import com.global.myradio.models.ObitModeModel
import com.global.myradio.presenters.MyRadioCompliancePresenter
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val myRadioModule = module {
    singleOf(::MyRadioAnalytics)
    singleOf(::MyRadioParameterProvider)
    singleOf(::ObitModeModel) { bind<IObitModeModel>() }
    factory { (brandData: BrandData) -> MyRadioCompliancePresenter(get(), get(), get(), get(), brandData) }
}
