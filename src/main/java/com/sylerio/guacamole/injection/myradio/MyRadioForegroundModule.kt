/*
 * Binds the MyRadio playbar pieces for one component. The first is a tracklist observable that
 * wraps a MyRadioTracklistModel obtained from Koin. The second is the MyRadioPlaybarPresenter,
 * exposed as the generic playbar presenter. Both bindings carry @MyRadioForegroundScope, so each
 * method runs once per subcomponent.
 */
package com.sylerio.guacamole.injection.myradio

import com.global.corecontracts.ITracklistObservable
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.myradio.injection.MyRadioForegroundScope
import com.global.myradio.models.MyRadioTracklistModel
import com.global.myradio.presenters.MyRadioPlaybarPresenter
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Observable
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

/**
 * The MyRadio playbar of one brand: its tracklist, from the brand's MyRadio tracklist model, and
 * its presenter, one per component.
 */
@Module
class MyRadioForegroundModule {

    @MyRadioForegroundScope
    @Provides
    fun provideTracklistObservable(brandData: BrandData): ITracklistObservable {
        // Koin receives brandData as a definition parameter. Whether two brands share one model
        // depends on that Koin definition.
        val tracklistModel = KoinJavaComponent.get<MyRadioTracklistModel>(MyRadioTracklistModel::class.java) { parametersOf(brandData) }
        return object : ITracklistObservable {
            /**
             * A val initialized once, so getTracklist runs once per provided object and every
             * subscriber gets the same rx3-converted stream.
             */
            override val tracklist: Observable<Tracklist> = tracklistModel.getTracklist(brandData).toRx3Observable()
        }
    }

    /**
     * The scope makes every injection in one component get the same presenter, even if the
     * presenter class itself is unscoped.
     */
    @MyRadioForegroundScope
    @Provides
    fun providePlaybarPresenter(presenter: MyRadioPlaybarPresenter): IPresenter<IPlaybarView> = presenter
}
