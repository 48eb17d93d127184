package com.sylerio.guacamole.live.injection

import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.brand.IBrandedServicesProvider
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.utils.rx3.toRx3Observable
import com.sylerio.guacamole.playback.live.presenters.LivePlaybarPresenter
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Observable

/**
 * The live playbar is bound to its presenter, one per component, and to the brand's live
 * tracklist, which is read from the brand's services once the player is bound.
 */
@Module
class LiveForegroundModule {

    @LiveForegroundScope
    @Provides
    fun provideLiveTracklistObservable(
        connection: AudioPlayerConnection,
        brandedServicesProvider: IBrandedServicesProvider,
        brandData: BrandData
    ): ITracklistObservable = object : ITracklistObservable {
        override val tracklist: Observable<Tracklist> = connection.isBoundObservable()
            .filter { it }
            .take(1)
            .switchMap { brandedServicesProvider.getLiveTracklistModel(brandData).tracklist }
            .toRx3Observable()
    }

    @LiveForegroundScope
    @Provides
    fun providePlaybarPresenter(presenter: LivePlaybarPresenter): IPresenter<IPlaybarView> = presenter
}
