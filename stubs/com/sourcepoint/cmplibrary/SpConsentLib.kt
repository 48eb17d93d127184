// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: the consent message is a
// plain view with accept, reject and options, the privacy manager one with accept and reject. The
// user's choice is reported through the app's SpClient (onAction, onUIFinished, then onConsentReady
// with a TCF v2 consent string of it) and kept in the app's preferences, as the SDK keeps it: a
// later message for a user who has chosen reports that consent without a view.
package com.sourcepoint.cmplibrary

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sourcepoint.cmplibrary.creation.SpConfig
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import java.util.Base64

class SpConsentLib internal constructor(
    private val activity: Activity?,
    private val spClient: SpClient?,
    private val spConfig: SpConfig?
) {
    private val stored = activity?.getSharedPreferences("sp_consent", Context.MODE_PRIVATE)

    fun loadMessage() {
        val consent = stored?.getString(CONSENT_KEY, null)
        if (consent != null) spClient?.onConsentReady(consentsOf(consent))
        else show("We value your privacy", ActionType.ACCEPT_ALL, ActionType.REJECT_ALL, ActionType.SHOW_OPTIONS)
    }

    fun loadMessage(authId: String) = loadMessage()

    fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) =
        show("Privacy settings", ActionType.ACCEPT_ALL, ActionType.REJECT_ALL)

    fun showView(view: View) {
        activity?.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun dispose() {}

    private fun show(title: String, vararg actions: ActionType) {
        val context = activity ?: return
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(TextView(context).apply { text = title })
        }
        actions.forEach { action ->
            view.addView(Button(context).apply {
                text = action.label
                setOnClickListener { choose(view, action) }
            })
        }
        spClient?.onUIReady(view)
    }

    private fun choose(view: View, action: ActionType) {
        spClient?.onAction(view, action)
        if (action == ActionType.SHOW_OPTIONS) return
        spClient?.onUIFinished(view)
        val consent = if (action == ActionType.ACCEPT_ALL) tcString(PURPOSES, VENDORS) else tcString(0, 0)
        stored?.edit()?.putString(CONSENT_KEY, consent)?.apply()
        spClient?.onConsentReady(consentsOf(consent))
    }

    private fun consentsOf(consent: String) = SPConsents(SPGDPRConsent(GDPRConsent(consent)))

    /**
     * A TCF v2 core string (the IAB layout) consenting to purposes 1..[purposes] and vendors
     * 1..[vendors].
     */
    private fun tcString(purposes: Int, vendors: Int): String {
        val bits = StringBuilder()
        fun add(value: Long, width: Int) = (width - 1 downTo 0).forEach { bits.append(value shr it and 1) }
        fun add(value: Int, width: Int) = add(value.toLong(), width)
        val now = System.currentTimeMillis() / 100
        listOf(2L to 6, now to 36, now to 36, 1 to 12, 1 to 12, 0 to 6, 0 to 12, 1 to 12, 2 to 6, 1 to 1, 0 to 1, 0 to 12)
            .forEach { (value, width) -> add(value.toLong(), width) }
        (1..24).forEach { add(if (it <= purposes) 1 else 0, 1) }
        add(0, 24); add(0, 1); add(0, 12)
        add(vendors, 16); add(0, 1)
        (1..vendors).forEach { add(1, 1) }
        add(0, 16); add(0, 1); add(0, 12)
        while (bits.length % 8 != 0) bits.append('0')
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bits.chunked(8).map { it.toInt(2).toByte() }.toByteArray())
    }

    private companion object {
        const val CONSENT_KEY = "euconsent"
        const val PURPOSES = 10
        const val VENDORS = 1000
    }
}
