package com.global.core.behavioral.lifecycle.behaviors

import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.fragment.IFragmentBehavior

/**
 * Base for fragment behaviors: lifecycle, view and menu callbacks all default to doing nothing and
 * consuming nothing.
 */
abstract class AbstractFragmentBehavior : AbstractLifecycleBehavior<IBehaviorFragment>(), IFragmentBehavior
