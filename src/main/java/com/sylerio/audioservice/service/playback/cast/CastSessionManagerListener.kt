/*
 * Reduces the Cast session callbacks to three hooks (start, resume and end) that subclasses must
 * implement. Every other callback is ignored.
 */
package com.sylerio.audioservice.service.playback.cast

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

internal abstract class CastSessionManagerListener : SessionManagerListener<Session> {
    override fun onSessionSuspended(session: Session, reason: Int) {}
    override fun onSessionResumeFailed(session: Session, error: Int) {}
    override fun onSessionStarting(session: Session) {}
    override fun onSessionStartFailed(session: Session, error: Int) {}
    override fun onSessionEnding(session: Session) {}
    /**
     * Fires on every session end; the error code is dropped.
     */
    override fun onSessionEnded(session: Session, error: Int) {
        onCastSessionEnded()
    }

    override fun onSessionResuming(session: Session, sessionId: String) {}
    /**
     * Fires whether or not the session was suspended.
     */
    override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
        onCastSessionResumed()
    }

    override fun onSessionStarted(session: Session, sessionId: String) {
        onCastSessionStarted()
    }

    abstract fun onCastSessionStarted()
    abstract fun onCastSessionResumed()
    abstract fun onCastSessionEnded()
}
