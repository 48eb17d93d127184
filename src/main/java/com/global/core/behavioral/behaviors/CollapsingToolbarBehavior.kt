/*
 * Fades an image inside an app bar as the bar scrolls away, and lets callers load a URL into that
 * image. The image and the offset listener are wired only when the content view becomes available.
 * If no view matches toolbarImageId, no listener is added and loadImage does nothing.
 */
package com.global.core.behavioral.behaviors

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import androidx.annotation.IdRes

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.core.utils.view.load
import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

class CollapsingToolbarBehavior(
    @IdRes private val appBarLayoutId: Int,
    @IdRes private val toolbarImageId: Int
): AbstractActivityBehavior() {

    private var collapsingToolbarImage: ImageView? = null

    override fun onContentViewAvailable(activity: IBehaviorActivity) {
        collapsingToolbarImage = activity.findViewById(toolbarImageId)
        collapsingToolbarImage?.let {
            it.visibility = View.VISIBLE
            // Alpha is 1 minus the accelerated collapse fraction. For example, offset -150 with a
            // range of 300 gives 0.5, which AccelerateInterpolator squares to 0.25, so alpha is
            // 0.75. Full collapse gives alpha 0.
            activity.findViewById<AppBarLayout>(appBarLayoutId).addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    it.alpha = 1.0F - interpolator.getInterpolation(abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange))
                }
            )
        }
    }

    /**
     * Before onContentViewAvailable has found the image view, this call does nothing.
     */
    fun loadImage(imageUrl: String, placeholder: Drawable? = null) {
        collapsingToolbarImage?.load(imageUrl, placeholder = placeholder)
    }

    private val interpolator = AccelerateInterpolator()
}
