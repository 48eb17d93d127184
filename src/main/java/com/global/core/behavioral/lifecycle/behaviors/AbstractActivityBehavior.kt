package com.global.core.behavioral.lifecycle.behaviors

import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.activity.IBehaviorActivity

/**
 * Base for activity behaviors: lifecycle and activity callbacks all default to doing nothing and
 * consuming nothing.
 */
abstract class AbstractActivityBehavior : AbstractLifecycleBehavior<IBehaviorActivity>(), IActivityBehavior
