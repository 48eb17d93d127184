package com.global.ui_components.badge

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.badge.ExperimentalBadgeUtils

/**
 * A number badge on the top end corner of anchor, drawn in badgeLayout (the FrameLayout that wraps
 * the anchor). Zero hides it.
 */
@androidx.annotation.OptIn(ExperimentalBadgeUtils::class)
class BadgeDrawableHolder(
    context: Context,
    private val anchor: View,
    private val badgeLayout: FrameLayout
) {
    private val badge: BadgeDrawable = BadgeDrawable.create(context)

    init {
        // The anchor may not be laid out yet; attaching after layout puts the badge in place.
        anchor.post { BadgeUtils.attachBadgeDrawable(badge, anchor, badgeLayout) }
    }

    fun updateNumber(number: Int) {
        badge.number = number
        badge.isVisible = number > 0
    }
}
