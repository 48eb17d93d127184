// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: builds the SpConsentLib
// on first use.
package com.sourcepoint.cmplibrary.creation.delegate

import android.app.Activity
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.SpConfig

class SpConsentLibBuilder {
    private var activity: Activity? = null
    private var spClient: SpClient? = null
    private var spConfig: SpConfig? = null

    fun setActivity(activity: Activity) { this.activity = activity }

    fun setSpClient(spClient: SpClient) { this.spClient = spClient }

    fun setSpConfig(spConfig: SpConfig) { this.spConfig = spConfig }

    fun build() = SpConsentLib(activity, spClient, spConfig)
}

fun spConsentLibLazy(block: SpConsentLibBuilder.() -> Unit): Lazy<SpConsentLib> =
    lazy { SpConsentLibBuilder().apply(block).build() }
