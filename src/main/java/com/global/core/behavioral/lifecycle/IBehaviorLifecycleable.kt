package com.global.core.behavioral.lifecycle

/**
 * Anything whose lifecycle callbacks are forwarded to attached behaviors: activities, fragments
 * and views.
 */
interface IBehaviorLifecycleable
