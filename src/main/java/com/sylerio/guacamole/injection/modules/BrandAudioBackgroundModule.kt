/*
 * Two identity bindings expose concrete live models under their playback contracts. Each binding
 * is scoped to BrandBackgroundScope, so one brand background graph holds one instance of each.
 */
package com.sylerio.guacamole.injection.modules

import com.global.corecontracts.playback.ILiveStreamUrlModel
import com.global.corecontracts.playback.ILiveTracklistModel
import com.global.guacamole.injection.scopes.BrandBackgroundScope
import com.sylerio.guacamole.playback.live.models.LiveStreamUrlModel
import com.sylerio.guacamole.playback.live.models.LiveTrackListModel

import dagger.Module
import dagger.Provides

/**
 * Binds the brand's live stream url and live tracklist models to their contracts.
 */
@Module
class BrandAudioBackgroundModule {

    /**
     * Returns the injected LiveStreamUrlModel unchanged; the scope then caches it as
     * ILiveStreamUrlModel for the lifetime of the graph.
     */
    @BrandBackgroundScope
    @Provides
    fun provideLiveStreamUrlModel(model: LiveStreamUrlModel): ILiveStreamUrlModel = model

    /**
     * Returns the same object as ILiveTracklistModel, so consumers of the contract and of
     * LiveTrackListModel see one state within the scope.
     */
    @BrandBackgroundScope
    @Provides
    fun provideLiveTracklistObservable(model: LiveTrackListModel): ILiveTracklistModel = model
}
