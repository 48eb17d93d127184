/*
 * Builds a debug settings screen whose buttons toggle ads, mock ads and display analytics, open
 * dialogs for backend URLs, session expiration, Braze logging and test exceptions, and pass other
 * actions to a DebugConfigListener or the injected navigator. The view binding is created in
 * onCreateView and cleared in onDestroyView, and onViewCreated wires every listener while it
 * exists. Toggle buttons go through initToggle, which runs the action and then recolours the
 * button from a fresh read of the state. Each time the view is destroyed, the listener is asked to
 * restart the main activity.
 */
package com.global.configuration.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.global.configuration.databinding.DebugConfigFragmentBinding
import com.global.debug_menu.api.FeatureFlagsDebugMenuLink
import com.global.guacamole.navigation.INavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DebugConfigFragment(
    private val debugConfigListener: DebugConfigListener
) : Fragment(), KoinComponent {

    /**
     * Nullable so the view hierarchy is not kept after onDestroyView; it is non-null only between
     * onCreateView and onDestroyView.
     */
    private var binding: DebugConfigFragmentBinding? = null

    private val navigator: INavigator by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DebugConfigFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no binding, no listeners are attached at all.
        val binding = binding ?: return

        with(binding) {
            // Besides being recoloured, the ads toggle rewrites its label from the new state; for
            // example, after enabling ads it reads "Disable ads".
            initToggle(
                toggleView = adsToggleButton,
                isEnabledProvider = { AdsConfigurationHelper.isAdsEnabled() },
                toggleActionProvider = {
                    AdsConfigurationHelper.toggleAdsFeature()
                    adsToggleButton.text =  if (AdsConfigurationHelper.isAdsEnabled()) "Disable ads" else "Enable ads"
                }
            )
            initToggle(
                toggleView = mockAdsToggleButton,
                isEnabledProvider = { AdsConfigurationHelper.isMockAdEnabled() },
                toggleActionProvider = { AdsConfigurationHelper.toggleMockAdFeature()}
            )
            initToggle(
                toggleView = displayAnalyticsButton,
                isEnabledProvider = { DisplayAnalyticsConfigurationHelper.isDisplayAnalyticsEnabled() },
                toggleActionProvider = {
                    DisplayAnalyticsConfigurationHelper.toggleDisplayAnalytics()
                }
            )
            notificationQrButton.setOnClickListener {
                debugConfigListener.openNotificationQRCode()
            }
            featureFlagsButton.setOnClickListener {
                navigator.navigate(FeatureFlagsDebugMenuLink)
            }
            // These handlers are set only if the fragment has an activity at this point; they
            // capture that activity as the dialog context and the broadcast sender.
            activity?.let { activityInstance ->
                bffEndpointButton.setOnClickListener {
                    // The BFF type is stored before the URL dialog opens; this button selects
                    // MOBILE and the next one selects CAR.
                    BffConfigurationHelper.setBffType(BffType.MOBILE)
                    BffConfigurationHelper.showChangeUrlDialog(activityInstance)
                }
                bffCarEndpointButton.setOnClickListener {
                    BffConfigurationHelper.setBffType(BffType.CAR)
                    BffConfigurationHelper.showChangeUrlDialog(activityInstance)
                }
                gigyaExpirationButton.setOnClickListener {
                    GigyaSessionExpirationHelper.showChangeSessionExpirationDialog(activityInstance)
                }
                brazeLoggingButton.setOnClickListener {
                    BrazeLoggingHelper.showLoggingDialog(activityInstance)
                }
                throwExceptionButton.setOnClickListener {
                    ThrowExceptionConfigurationHelper.showThrowExceptionDialog(activityInstance)
                }
                pushOptInButton.setOnClickListener{
                    // Sends a broadcast with this fixed action string and no extras.
                    activityInstance.sendBroadcast(Intent("la.calle.saboya.BROADCAST"))
                }
            }
        }
    }

    /**
     * The colour is painted once at setup and again after each click; the state is read again
     * through isEnabledProvider after the action rather than flipped locally, so the colour
     * follows whatever the helper stored.
     */
    private fun initToggle(
        toggleView: View,
        isEnabledProvider: () -> Boolean,
        toggleActionProvider: () -> Unit
    ) {
        toggleView.setOnClickListener {
            toggleActionProvider()
            updateBackgroundColor(toggleView, isEnabledProvider())
        }
        updateBackgroundColor(toggleView, isEnabledProvider())
    }

    private fun updateBackgroundColor(toggleView: View, isEnabled: Boolean) {
        toggleView.setBackgroundColor(if (isEnabled) COLOR_ON else COLOR_OFF)
    }

    override fun onDestroyView() {
        // The binding is cleared before the listener is told to restart the main activity, and
        // that call happens on every view destruction.
        binding = null
        debugConfigListener.restartMainActivity()
        super.onDestroyView()
    }

    private companion object {
        /**
         * Light green marks an enabled toggle and light red a disabled one.
         */
        val COLOR_ON = Color.parseColor("#90ee90")
        val COLOR_OFF = Color.parseColor("#ee9090")
    }
}
