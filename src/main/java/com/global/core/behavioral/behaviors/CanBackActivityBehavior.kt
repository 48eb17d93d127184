/*
 * Once the content view exists, installs the toolbar found by mToolbarId (R.id.toolbar by default)
 * as the support action bar and enables the up button. When the REDESIGNED_HOME_HUB_PAGE flag is
 * on, it also applies the title style, an optional title color and a back icon. @JvmOverloads
 * gives Java callers constructors for each trailing-default combination.
 */
package com.global.core.behavioral.behaviors

import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.global.core.R
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CanBackActivityBehavior @JvmOverloads constructor(
    private val mToolbarId: Int = R.id.toolbar,
    private val backIcon: Int? = null,
    private val backIconTint: Int? = null,
    @ColorRes
    private val titleTextColor: Int? = null
): AbstractActivityBehavior(), KoinComponent {

    /**
     * Resolved lazily from Koin, so the first lookup happens in onContentViewAvailable.
     */
    private val featureFlagProvider: FeatureFlagProvider by inject()

    override fun onContentViewAvailable(activity: IBehaviorActivity) {
        val toolbar = activity.findViewById<Toolbar>(mToolbarId)
        activity.compatActivity.setSupportActionBar(toolbar)
        activity.compatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE)) {
            toolbar.setTitleTextAppearance(activity.compatActivity, R.style.Toolbar_TitleText)

            if (titleTextColor != null) {
                changeColorTitle(activity, toolbar, titleTextColor)
            }

            // The tinted path needs both values. An icon alone is set untinted. A tint alone is
            // ignored, and the default chevron is used. Neither value also yields the default
            // chevron.
            if (backIcon != null && backIconTint != null) {
                changeBackIconWithTint(activity, backIcon, backIconTint)
            } else {
                changeBackIcon(activity, backIcon)
            }
        }
    }

    private fun changeColorTitle(activity: IBehaviorActivity, toolbar: Toolbar, titleColor: Int) {
        toolbar.setTitleTextColor(ContextCompat.getColor(activity.compatActivity, titleColor))
    }

    /**
     * Without a support action bar this does nothing.
     */
    private fun changeBackIcon(activity: IBehaviorActivity, newBackIcon: Int?) {
        activity.compatActivity.supportActionBar?.let {
            it.setHomeAsUpIndicator(newBackIcon ?: R.drawable.ic_chevron_left)
        }
    }

    private fun changeBackIconWithTint(activity: IBehaviorActivity, newBackIcon: Int, newBackIconTint: Int) {
        // Loaded via AppCompatResources so vector drawables resolve. If the drawable is null, the
        // up indicator keeps whatever it had before.
        val drawable = AppCompatResources.getDrawable(activity.compatActivity, newBackIcon)
        drawable?.let {
            it.setTint(ContextCompat.getColor(activity.compatActivity, newBackIconTint))
            activity.compatActivity.supportActionBar?.setHomeAsUpIndicator(it)
        }
    }
}
