/*
 * Signals subscribers to prepare a hero transition: prepareTransition emits a marker, which only
 * current subscribers receive, since PublishSubject replays nothing.
 */
package com.sylerio.guacamole.playback.live.models

import com.global.guacamole.injection.scopes.BrandScope
import rx.Observable
import rx.subjects.PublishSubject
import javax.inject.Inject

@BrandScope
class HeroTransitionModel @Inject constructor() {

    /**
     * Sentinel whose default equality is by reference, so only this instance passes the filter.
     */
    private val prepare = Any()
    private val transitionSubject: PublishSubject<Any> = PublishSubject.create()

    fun getPrepareTransitionObservable(): Observable<Any> {
        return transitionSubject.filter { prepare == it }
    }

    fun prepareTransition() {
        transitionSubject.onNext(prepare)
    }
}
