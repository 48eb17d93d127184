package com.sylerio.guacamole

import android.content.Context
import android.content.pm.PackageManager
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.OptionsProvider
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
        private var castContext: CastContext? = null

        /**
         * As on a device, the options come from the provider that the manifest names, and the
         * Cast button looks for receivers of the options' application.
         */
        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context): CastContext = castContext ?: run {
            val sessions = Mockito.mock(SessionManager::class.java)
            val provider = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
            val options = (Class.forName(provider!!).getDeclaredConstructor().newInstance() as OptionsProvider).getCastOptions(context)
            Mockito.mock(CastContext::class.java).also {
                Mockito.`when`(it.sessionManager).thenReturn(sessions)
                Mockito.`when`(it.castOptions).thenReturn(options)
                Mockito.`when`(it.mergedSelector).thenReturn(
                    MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast(options.receiverApplicationId)).build()
                )
                castContext = it
            }
        }
    }
}
