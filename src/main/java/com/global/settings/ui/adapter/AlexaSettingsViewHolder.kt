/*
 * Shows the Alexa account row in settings. bind makes a tap on the account item push an
 * AlexaAccountLinking intent, marked as a user click, into the shared subject. enableAlexa shows
 * the layout and picks the linked or not-linked status text from alexaStatus.isLinked.
 */
package com.global.settings.ui.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.global.core.adapter.WidgetViewHolder
import com.global.settings.R
import com.global.settings.databinding.SettingsItemAlexaBinding
import com.global.settings.ui.AlexaStatus
import com.global.settings.ui.LinkingStartSource
import com.global.settings.ui.SettingsIntent
import io.reactivex.rxjava3.subjects.PublishSubject

class AlexaSettingsViewHolder(
    private val binding: SettingsItemAlexaBinding,
    val intentSubject: PublishSubject<SettingsIntent>,
    val activity: AppCompatActivity
) : WidgetViewHolder(binding.root), AlexaSettingsView {

    /**
     * Taps emit nothing until this has run, and each call replaces the previous listener.
     */
    fun bind() {
        binding.alexaAccount.setOnClickListener {
            intentSubject.onNext(SettingsIntent.AlexaAccountLinking(LinkingStartSource.USER_CLICK))
        }
    }

    override fun enableAlexa(alexaStatus: AlexaStatus) {
        // The layout is only ever made visible here; nothing in this class hides it again.
        binding.alexaLayout.visibility = View.VISIBLE
        if (alexaStatus.isLinked) {
            binding.alexaLinkedStatus.text =
                binding.root.context.getText(R.string.alexa_account_link_status_linked)
        } else {
            binding.alexaLinkedStatus.text =
                binding.root.context.getText(R.string.alexa_account_link_status_not_linked)
        }
    }
}
