package com.global.guacamole.playback.playbar.view

import com.global.core.behavioral.activity.IActivityBehavior

/**
 * Does the playbar work of a PlaybarActivity: it is added to the activity as a behavior, and the
 * activity hands every IPlaybarContainer call on to it.
 */
interface IPlaybarContainerHelper : IPlaybarContainer, IActivityBehavior
