package com.global.guacamole.playback.playbar.view

import com.global.core.behavioral.activity.IActivityBehavior

/**
 * The activity behaviour that does the playbar work of an [IPlaybarContainer] activity.
 */
interface IPlaybarContainerHelper : IActivityBehavior, IPlaybarContainer
