package com.sylerio.guacamole.behaviors

import android.os.Bundle

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.playback.download.models.IDownloadsModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Restarts the failed downloads when the app is launched, not when the activity is recreated.
 */
class RetryFailedDownloadsBehavior : AbstractActivityBehavior(), KoinComponent {

    private val downloadsModel: IDownloadsModel by inject()

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            downloadsModel.retryFailedDownloads()
        }
    }
}
