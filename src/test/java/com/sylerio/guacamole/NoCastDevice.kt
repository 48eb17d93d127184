package com.sylerio.guacamole

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import org.mockito.Mockito
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no Google Play services, whose Cast module CastContext loads on a device. This
 * shadow (with the Cast framework package instrumented) hands the app a CastContext of a device
 * with no Cast receiver: its session manager never has a session.
 */
@Implements(CastContext::class)
class NoCastDevice {
    companion object {
        private val castContext: CastContext by lazy {
            val sessions = Mockito.mock(SessionManager::class.java)
            Mockito.mock(CastContext::class.java).also { Mockito.`when`(it.sessionManager).thenReturn(sessions) }
        }

        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context): CastContext = castContext
    }
}
