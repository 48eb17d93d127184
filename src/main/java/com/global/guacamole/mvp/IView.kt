package com.global.guacamole.mvp

/**
 * Marker for a view that a presenter attaches to. Activities, fragments and custom views take this
 * role, and PresenterBehavior ties the presenter's attach and detach to their lifecycle.
 */
interface IView
