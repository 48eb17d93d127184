// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: the app's listener for
// consent messages and results.
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject

interface SpClient {
    fun onMessageReady(message: JSONObject)
    fun onConsentReady(consent: SPConsents)
    fun onAction(view: View, actionType: ActionType)
    fun onError(error: Throwable)
    fun onUIFinished(view: View)
    fun onUIReady(view: View)
}
