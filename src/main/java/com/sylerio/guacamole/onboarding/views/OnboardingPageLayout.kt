package com.sylerio.guacamole.onboarding.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The root of an onboarding page: its image layers and description stacked over each other.
 */
class OnboardingPageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
