/*
 * Exposes the playback target and Cast session availability as streams that share one
 * isCastWorking flag. Each stream updates the flag as values pass, starts with the flag's value at
 * the time the method is called, and drops repeated values.
 */
package com.global.cast.impl

import com.global.cast.api.CastSessionInteractor
import com.global.cast.api.data.PlaybackTarget
import com.global.cast.impl.util.CastSessionObservable
import com.global.cast.impl.util.IPlaybackTargetObservable
import com.global.corecontracts.rx.rx3.SchedulerProvider
import io.reactivex.rxjava3.core.Observable

internal class CastSessionInteractorImpl(
    private val playbackTargetObservable: IPlaybackTargetObservable,
    private val castSessionObservable: CastSessionObservable,
    private var schedulerProvider: SchedulerProvider,
    ) : CastSessionInteractor {

    /**
     * Last known Cast state; it stays false until a stream reports otherwise.
     */
    private var isCastWorking = false

    override fun observePlaybackTarget(): Observable<PlaybackTarget> {
        return playbackTargetObservable.playbackTargetObservable
            .subscribeOn(schedulerProvider.main)
            .doOnNext {
                isCastWorking = it == PlaybackTarget.CAST
            }
            .onErrorReturn {
                // On error, emits the last known target and then completes.
                if(isCastWorking)
                    PlaybackTarget.CAST
                else
                    PlaybackTarget.LOCAL
            }
            .startWith(Observable.just(if(isCastWorking) PlaybackTarget.CAST else PlaybackTarget.LOCAL))
            .distinctUntilChanged()
    }

    /**
     * Availability values overwrite the same flag, so a session loss also makes later fallbacks
     * report LOCAL.
     */
    override fun observeSessionAvailability(): Observable<Boolean> {
        return castSessionObservable.observeOnCastSessionAvailability
            .doOnNext { isCastWorking = it }
            .subscribeOn(schedulerProvider.main)
            .startWith(Observable.just(isCastWorking))
            .distinctUntilChanged()
    }

    override fun isCastWorking(): Boolean {
        return isCastWorking
    }
}
