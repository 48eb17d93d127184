package com.global.core.behavioral.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable

import java.util.LinkedList

/**
 * FrameLayout that forwards its window attachment to its behaviors. T is the data it renders and V
 * the view contract its presenter talks to.
 */
abstract class BehaviorView<T, V> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBehaviorLifecycleable {

    private val behaviors = LinkedList<AbstractViewLifecycleBehavior<BehaviorView<T, V>>>()

    fun addBehavior(behavior: AbstractViewLifecycleBehavior<BehaviorView<T, V>>) {
        behaviors.add(behavior)
        // A behavior added while the view is already attached catches up at once.
        if (isAttachedToWindow) {
            behavior.onAttachedToWindow(this)
        }
    }

    fun removeBehavior(behavior: AbstractViewLifecycleBehavior<BehaviorView<T, V>>) {
        behaviors.remove(behavior)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        behaviors.forEach { it.onAttachedToWindow(this) }
    }

    override fun onDetachedFromWindow() {
        behaviors.forEach { it.onDetachedFromWindow(this) }
        super.onDetachedFromWindow()
    }
}
