package com.global.user.gigya

import android.app.Application
import com.gigya.android.sdk.Gigya

/**
 * Hands the application to the Gigya SDK, which needs it before its first instance is taken.
 */
interface GigyaInitialiser {
    fun initialise()

    class Impl(private val application: Application) : GigyaInitialiser {
        override fun initialise() {
            Gigya.setApplication(application)
        }
    }
}
