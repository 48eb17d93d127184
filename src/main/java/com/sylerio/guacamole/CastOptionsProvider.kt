package com.sylerio.guacamole

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.sylerio.audioservice.service.utils.GlobalMediaIntentReceiver

/**
 * The Cast options the manifest names, which CastContext reads when the app first asks for it:
 * streams are cast to the default media receiver, and the Cast notification's and media keys'
 * controls go to the app's media intent receiver.
 */
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions = CastOptions.Builder()
        .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
        .setCastMediaOptions(
            CastMediaOptions.Builder().setMediaIntentReceiverClassName(GlobalMediaIntentReceiver::class.java.name).build()
        )
        .build()

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
