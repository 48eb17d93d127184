/*
 * Turns Cast session manager callbacks into a stream of lifecycle values: only the started,
 * resumed and ended callbacks emit, and the others do nothing.
 */
package com.global.cast.impl.analytics

import com.global.cast.api.data.CastSessionLifecycle
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class CastSessionLifecycleListener(
) : SessionManagerListener<Session> {

    /**
     * A PublishSubject keeps no history, so callbacks that arrive before anyone subscribes are
     * lost.
     */
    private val castSessionLifecycleSubject: PublishSubject<CastSessionLifecycle> = PublishSubject.create()
    /**
     * Each call returns a new chain that drops consecutive repeats, so STARTED, STARTED, ENDED
     * reaches the subscriber as STARTED, ENDED.
     */
    fun observeCastSessionLifecycle(): Observable<CastSessionLifecycle> = castSessionLifecycleSubject.distinctUntilChanged()

    /**
     * ENDED is emitted whatever the error code.
     */
    override fun onSessionEnded(session: Session, error: Int) {
        castSessionLifecycleSubject.onNext(CastSessionLifecycle.ENDED)
    }

    /**
     * wasSuspended is ignored, so every resume yields the same value.
     */
    override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
        castSessionLifecycleSubject.onNext(CastSessionLifecycle.RESUMED)
    }

    override fun onSessionEnding(session: Session) {}
    override fun onSessionResumeFailed(session: Session, error: Int) {}
    override fun onSessionResuming(session: Session, id: String) {}
    override fun onSessionStartFailed(session: Session, error: Int) {}
    override fun onSessionSuspended(session: Session, reason: Int) {}
    override fun onSessionStarted(session: Session, id: String) {
        castSessionLifecycleSubject.onNext(CastSessionLifecycle.STARTED)
    }

    override fun onSessionStarting(session: Session) {}
}
