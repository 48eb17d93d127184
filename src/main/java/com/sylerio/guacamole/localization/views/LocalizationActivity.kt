package com.sylerio.guacamole.localization.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration

import com.global.configuration.style.BrandThemeResolver
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.PlaybarActivity
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.services.LocalizedStation
import com.global.guacamole.messages.IMessageBus
import com.sylerio.guacamole.R
import com.sylerio.guacamole.databinding.LocalizationActivityBinding
import com.sylerio.guacamole.localization.adapters.LocalizationAdapter
import com.sylerio.guacamole.localization.presenters.LocalizationPresenter

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * A view for a [LocalizationPresenter], listing the localizations available for a brand.
 *
 * User actions on the list are delegated to the registered [LocalizationViewListener]s.
 */
class LocalizationActivity : PlaybarActivity(), ILocalizationView {

    companion object {
        private const val BRAND_DATA_KEY = "brand_data"

        /**
         * The extra must use BRAND_DATA_KEY, or brandData throws when first read.
         */
        fun newIntent(context: Context, brandData: BrandData): Intent {
            return Intent(context, LocalizationActivity::class.java)
                    .putExtra(BRAND_DATA_KEY, brandData)
        }
    }

    private lateinit var binding: LocalizationActivityBinding

    private val presenter: LocalizationPresenter by inject { parametersOf(brandData) }
    /**
     * Reads the intent on first access, so it must not be touched during construction. A missing
     * or non-BrandData extra throws IllegalArgumentException.
     */
    private val brandData: BrandData by lazy {
        intent.getSerializableExtra(BRAND_DATA_KEY) as? BrandData
                ?: throw IllegalArgumentException("No brand provided to LocalizationActivity: $this")
    }
    private val messageBus: IMessageBus by inject()

    private val listeners = mutableListOf<LocalizationViewListener>()
    /**
     * Each click is passed to every registered listener, in registration order.
     */
    private val adapter = LocalizationAdapter { station ->
        listeners.forEach { it.onItemClicked(station) }
    }

    init {
        // The lambda defers resolving the presenter, and with it brandData, until the intent is
        // available.
        addBehavior(PresenterBehavior(this) { presenter })
        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
        addBehavior(MessageBehavior({ messageBus }, R.id.content_coordinator))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The brand theme must be set before inflation so the inflated views use it.
        setTheme(BrandThemeResolver.getTheme(brandData.id))

        binding = LocalizationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(R.string.settings)

        binding.localizationList.adapter = adapter
        binding.localizationList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    override fun addListener(listener: LocalizationViewListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: LocalizationViewListener) {
        listeners.remove(listener)
    }

    /*

    VISIBLE METHODS

     */

    /**
     * Show the given list of localizations on screen, or a data error if it is empty
     */
    override fun displayAvailableLocalizations(localizations: List<LocalizedStation>) {
        // An empty list counts as a data error rather than an empty screen.
        if (localizations.isEmpty()) {
            onDataError()
        } else {
            binding.loaderLayout.loader.animateHide()
            binding.errorScreen.hide()
        }
        // This runs in both branches, so an empty result also clears any rows shown before.
        adapter.set(localizations)
    }

    /**
     * Mark the localization with the given id as the current one on screen
     */
    override fun setCurrentLocalization(id: String) {
        adapter.setCurrentLocalization(id)
    }

    /*

    ERROR HANDLING

     */

    /**
     * Indicate to the user that something has gone wrong and they should re-try again after making a connection
     */
    override fun onNetworkError() {
        binding.errorScreen.show(
                R.string.error_network_title,
                R.string.error_network_description
        )
        binding.loaderLayout.loader.animateHide()
    }

    /**
     * Indicate to the user that something has gone wrong with the data feed from the content provider
     * and they should try again.
     */
    override fun onDataError() {
        binding.errorScreen.show(
                R.string.error_data_title,
                R.string.error_data_description
        )
        binding.loaderLayout.loader.animateHide()
    }

}
