package com.global.core.behavioral.view

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable

/**
 * Behavior of a view: it follows the view's attachment to and detachment from its window.
 */
abstract class AbstractViewLifecycleBehavior<in U : IBehaviorLifecycleable> {
    open fun onAttachedToWindow(lifecycle: U) {}

    open fun onDetachedFromWindow(lifecycle: U) {}
}
