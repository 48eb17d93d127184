/*
 * An abstract activity base that gives subclasses a playbar and a sign-in behavior, both resolved
 * through Koin. It registers both as behaviors when constructed and forwards every playbar
 * container call to the injected helper, so subclasses control the playbar through this activity's
 * own methods.
 */
package com.global.core.view

import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.behaviors.ISignInBehavior
import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.playbar.view.IPlaybarContainerHelper
import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class PlaybarActivity : BehaviorActivity(), IPlaybarContainer {

    companion object {
        private const val PLAYBAR_FRAGMENT_TAG = "playbar"
    }

    /**
     * The helper is built with this activity and the fixed tag as parameters, which ties the
     * helper instance to this particular activity.
     */
    private val playbarContainerHelper: IPlaybarContainerHelper by inject {
        parametersOf(this@PlaybarActivity, PLAYBAR_FRAGMENT_TAG)
    }

    val signInBehavior: ISignInBehavior  by inject()

    /**
     * Reading the lazily injected properties here resolves them while the activity is constructed,
     * and the two calls register the sign-in behavior before the playbar helper.
     */
    init {
        addBehavior(signInBehavior)
        addBehavior(playbarContainerHelper)
    }

    /**
     * This and the methods below hand their arguments to the helper unchanged and return its
     * result, so the helper holds all playbar logic.
     */
    override fun hidePlaybarIfNotMatching(streamIdentifier: StreamIdentifier<*>) =
            playbarContainerHelper.hidePlaybarIfNotMatching(streamIdentifier)

    override fun showPlaylistPlaybar(streamIdentifier: StreamIdentifier<*>) =
            playbarContainerHelper.showPlaylistPlaybar(streamIdentifier)

    override fun showLivePlaybar(identifier: LiveStreamIdentifier) =
            playbarContainerHelper.showLivePlaybar(identifier)

    override fun showLiveRestartPlaybar(identifier: LiveRestartStreamIdentifier) =
            playbarContainerHelper.showLiveRestartPlaybar(identifier)

    override fun showMyRadioPlaybar(identifier: MyRadioStreamIdentifier) =
            playbarContainerHelper.showMyRadioPlaybar(identifier)

    override fun <S : Serializable, T : StreamModel<S>> showPlaybar(streamModel: T) =
            playbarContainerHelper.showPlaybar(streamModel)

    override fun hidePlaybar() = playbarContainerHelper.hidePlaybar()
}
