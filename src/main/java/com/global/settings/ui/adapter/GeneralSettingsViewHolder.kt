/*
 * Binds the general settings section. bind attaches listeners that turn each tap into a
 * SettingsIntent on the shared subject. The IGeneralSettingsView methods, called from outside, set
 * row visibility, the metered-download switch state and the legal link tags.
 */
package com.global.settings.ui.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.settings.databinding.SettingsItemGeneralBinding
import com.global.settings.ui.SettingsIntent
import io.reactivex.rxjava3.subjects.PublishSubject

class GeneralSettingsViewHolder(
    private val binding: SettingsItemGeneralBinding,
    val intentSubject: PublishSubject<SettingsIntent>,
    val activity: AppCompatActivity
) : WidgetViewHolder(binding.root), IGeneralSettingsView {

    fun bind() {
        // The intent carries isChecked as read when the click listener runs.
        binding.downloadOverMeteredNetwork.setOnClickListener {
            intentSubject.onNext(
                SettingsIntent.DownloadOverMeteredNetworkSettingChanged(
                    binding.downloadOverMeteredNetwork.isChecked
                )
            )
        }
        binding.playbackAutoplay.setOnClickListener {
            intentSubject.onNext(SettingsIntent.PlaybackAutoplayClicked)
        }
        binding.catchupAutodownloads.setOnClickListener {
            intentSubject.onNext(SettingsIntent.CatchupAutodownloadsClicked)
        }
        // The tag is read at click time, so each policy tap uses the link from the latest
        // setLegalLinks call.
        listOf(binding.termsConditions, binding.privacyPolicy, binding.cookiePolicy).forEach {
            it.setOnClickListener { _ ->
                intentSubject.onNext(SettingsIntent.PolicyLinkClicked(it.tag as String))
            }
        }
        binding.thirdParty.setOnClickListener { intentSubject.onNext(SettingsIntent.ThirdPartyLicensesClicked) }
        binding.provideFeedback.setOnClickListener { intentSubject.onNext(SettingsIntent.ProvideFeedback) }
        binding.sleepTimer.setOnClickListener { intentSubject.onNext(SettingsIntent.SleepTimerClicked(activity)) }
        binding.userConsent.setOnClickListener { intentSubject.onNext(SettingsIntent.UserConsentClicked) }
        // Returning true consumes the long press, so no regular click fires after it.
        binding.userConsent.setOnLongClickListener {
            intentSubject.onNext(SettingsIntent.DebugUserConsentClicked(activity))
            true
        }
        binding.manageAudience.setOnClickListener { intentSubject.onNext(SettingsIntent.ManageAudienceClicked) }
    }

    override fun enableManageAudience(isEnabled: Boolean) {
        // The divider follows the row, so no stray divider remains when the row is hidden.
        binding.manageAudienceDivider.divider.isVisible = isEnabled
        binding.manageAudience.isVisible = isEnabled
    }

    override fun enableUserConsent(enabled: Boolean) {
        binding.userConsent.isVisible = enabled
        binding.userConsentDivider.root.isVisible = enabled
    }

    override fun setDownloadOverMeteredNetwork(checked: Boolean) {
        // Setting isChecked in code does not trigger the click listener, so no intent is emitted
        // here.
        binding.downloadOverMeteredNetwork.isChecked = checked
    }

    override fun setLegalLinks(links: SignInLinksDTO) {
        binding.termsConditions.tag = links.termsConditionsLink
        binding.privacyPolicy.tag = links.privacyPolicyLink
        binding.cookiePolicy.tag = links.cookiePolicyLink
    }
}
