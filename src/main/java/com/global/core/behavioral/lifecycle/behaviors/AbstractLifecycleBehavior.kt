package com.global.core.behavioral.lifecycle.behaviors

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import com.global.core.behavioral.lifecycle.ILifecycleBehavior

/**
 * Base for behaviors that only need some of the lifecycle callbacks; the rest do nothing.
 */
abstract class AbstractLifecycleBehavior<in T : IBehaviorLifecycleable> : ILifecycleBehavior<T>
