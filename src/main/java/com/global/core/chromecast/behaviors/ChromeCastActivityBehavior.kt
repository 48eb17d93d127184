package com.global.core.chromecast.behaviors

import android.os.Bundle

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.google.android.gms.cast.framework.CastContext

import java.util.concurrent.Executors

/**
 * Starts the Cast framework with the activity, so Cast devices are discovered while it is shown.
 */
class ChromeCastActivityBehavior : AbstractActivityBehavior() {

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        CastContext.getSharedInstance(lifecycleable.compatActivity, Executors.newSingleThreadExecutor())
    }
}
