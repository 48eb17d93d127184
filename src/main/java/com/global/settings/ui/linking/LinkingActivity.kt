/*
 * Hosts the Alexa linking screen in Compose. The launch intent's extra chooses between the linked
 * devices page and the incentive page, and a feature flag chooses the redesigned top bar. The view
 * model loads the chosen page, receives every UI intent and closes the activity through its close
 * events.
 */
package com.global.settings.ui.linking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.ui_components.compose.AppTheme
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Alexa account linking: the incentive page with its link button while the account is not linked,
 * the linked devices page once it is.
 */
class LinkingActivity : AppCompatActivity() {

    private val featureFlagProvider: FeatureFlagProvider by inject()
    private val viewModel: LinkingViewModel by viewModel { parametersOf(emptyList<Any>()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra counts as not linked.
        val isLinked = intent.getBooleanExtra(IS_ALEXA_LINKED, false)
        val redesigned = featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE)
        // The collection runs in lifecycleScope, so every close event finishes the activity, and
        // collecting stops when the activity is destroyed.
        lifecycleScope.launch { viewModel.closeEvents.collect { finish() } }
        // Loads only on first creation. After a configuration change the view model is kept and
        // already holds the page, so the load is not repeated.
        if (savedInstanceState == null) {
            viewModel.onIntent(if (isLinked) LinkingIntent.LoadLinkedDevicesPageIntent else LinkingIntent.LoadIncentivePageIntent)
        }
        setContent {
            val state by viewModel.state.collectAsState()
            AppTheme {
                // The page follows the extra and not the state, so it stays the same for the life
                // of the activity.
                if (isLinked) {
                    LinkedDevicesContent(state, isRedesignedTopAppBar = redesigned, onIntent = viewModel::onIntent)
                } else {
                    LinkAlexaContentWithTopBar(state, onIntent = viewModel::onIntent, isRedesignedVersion = redesigned)
                }
            }
        }
    }

    companion object {
        private const val IS_ALEXA_LINKED = "is_alexa_linked"

        /**
         * JvmStatic lets Java callers use createIntent as a static method.
         */
        @JvmStatic
        fun createIntent(context: Context, isAlexaLinked: Boolean): Intent =
            Intent(context, LinkingActivity::class.java).putExtra(IS_ALEXA_LINKED, isAlexaLinked)
    }
}
