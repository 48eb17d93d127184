/*
 * Declares the Koin dependency graph for audience management. It shares one Api and one
 * AudienceRepository, and builds the view model, use cases and analytics fresh on each request.
 * Constructor parameters in the singleOf and factoryOf entries are resolved by type from the
 * container.
 */
package com.global.choose_audience

import com.global.choose_audience.api.domain.GetAudienceIdHeaderValueUseCase
import com.global.choose_audience.api.domain.GetMultipleAudienceEnabledHeaderUseCase
import com.global.choose_audience.domain.AudienceAnalytics
import com.global.choose_audience.domain.AudienceRepository
import com.global.choose_audience.domain.use_cases.FetchAndStoreRemoteAudiencesUseCase
import com.global.choose_audience.domain.use_cases.GetAudienceIdHeaderValueUseCaseImpl
import com.global.choose_audience.domain.use_cases.GetLocalAudiencesUseCase
import com.global.choose_audience.domain.use_cases.GetMultipleAudienceEnabledHeaderUseCaseImpl
import com.global.choose_audience.domain.use_cases.IsManageAudienceEnabledUseCase
import com.global.choose_audience.domain.use_cases.ResetAudiencesIfHasConflictUseCase
import com.global.choose_audience.domain.use_cases.ResetAudiencesUseCase
import com.global.choose_audience.domain.use_cases.SetEnableAudienceUseCase
import com.global.choose_audience.domain.use_cases.SetManageAudienceEnabledUseCase
import com.global.choose_audience.platform.Api
import com.global.choose_audience.ui.model.ManageAudienceViewModel
import com.global.guacamole.storage.DataStoreFactory

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val manageAudienceModule = module {
    // Registered once and exposed as Api, so the repository's get<Api>() and any injected Api
    // share one instance.
    singleOf(Api::Impl) { bind<Api>() }
    // factoryOf builds a new instance on every lookup, so these objects are never reused between
    // injections.
    factoryOf(::ManageAudienceViewModel)
    factoryOf(::GetLocalAudiencesUseCase)
    factoryOf(::FetchAndStoreRemoteAudiencesUseCase)
    factoryOf(::ResetAudiencesUseCase)
    factoryOf(::IsManageAudienceEnabledUseCase)
    factoryOf(::SetManageAudienceEnabledUseCase)
    factoryOf(::SetEnableAudienceUseCase)
    factoryOf(::ResetAudiencesIfHasConflictUseCase)
    // bind also registers the implementation under its interface, so callers can request the
    // interface type.
    factoryOf(::GetAudienceIdHeaderValueUseCaseImpl) { bind<GetAudienceIdHeaderValueUseCase>() }
    factoryOf(::GetMultipleAudienceEnabledHeaderUseCaseImpl) { bind<GetMultipleAudienceEnabledHeaderUseCase>() }
    factoryOf(AudienceAnalytics::Impl) { bind<AudienceAnalytics>() }
    // A singleton, so the named data store is created once; DataStoreFactory must come from
    // another loaded module, or the first lookup fails.
    single {
        AudienceRepository(
            get<Api>(),
            get<DataStoreFactory>().create("ManageAudienceDataStore")
        )
    }
}
