package com.sylerio.guacamole.analytics

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.userconsent.consent.UserConsentChecker

/**
 * Starts AppsFlyer's tracking when the activity it is added to is created, only if the user has
 * consented to AppsFlyer.
 */
class AppsFlyerBehavior @JvmOverloads constructor(
    private val context: Context,
    private val consentChecker: UserConsentChecker,
    private val appsFlyerLib: AppsFlyerLib = AppsFlyerLib.getInstance()
) : IActivityBehavior {

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        if (consentChecker.hasConsent()) appsFlyerLib.start(context)
    }
}
