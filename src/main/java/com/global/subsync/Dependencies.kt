/*
 * Registers the subsync singletons with Koin: the API built from the shared BFF factory, the
 * revision store, the revision dispatch manager, the sync model, the sync manager and the sync
 * worker manager bound to the playback interface. Each get() finds its constructor argument by
 * type, from this module or any other loaded module.
 */
package com.global.subsync

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.subsync.api.Api
import com.global.subsync.api.SyncModel
import com.global.subsync.revision.RevisionDispatchManager
import com.global.subsync.revision.RevisionUpdatingStore
import com.global.subsync.sync.SyncManager
import com.global.subsync.sync.SyncWorkerManager

import org.koin.dsl.module

val subsyncModule = module {

    // API
    single<Api> { Api.Impl(get<BffApiFactory>()) }

    // store
    single<RevisionUpdatingStore> { RevisionUpdatingStore.Impl() }

    // revision dispatch
    single<RevisionDispatchManager> { RevisionDispatchManager.Impl(get(), get()) }

    // model
    single<SyncModel> { SyncModel.Impl(get(), get()) }

    // manager
    single<SyncManager> { SyncManager.Impl(get(), get(), get(), get()) }

    // sync worker manager
    single<ISyncWorkerManager> { SyncWorkerManager(get(), get()) }
}
