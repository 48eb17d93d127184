/*
 * Manages one playbar fragment inside R.id.playbar_container as an activity behavior, tracked
 * through mPlaybarTag. onCreate takes the fragment manager. onStart finds a fragment already added
 * under the tag, reconnects it and attaches the presenter, and onStop detaches it. The public show
 * methods pick a theme and delegate to the private showPlaybar. That method either shows the
 * current fragment again for the same stream or swaps in a new one. Every change goes through
 * transactPlaybar, which commits at once, so onCreate must run before any show or hide.
 */
package com.sylerio.guacamole.playback.playbar.views

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.global.configuration.style.BrandThemeResolver
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.playbar.view.IPlaybarContainerHelper
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.types.Logger
import com.sylerio.guacamole.R
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarContainerPresenter
import java.io.Serializable
import java8.util.function.Consumer
import javax.inject.Inject

internal class PlaybarContainerHelper(
    private val mPlaybarContainer: IPlaybarContainer,
    private val mPlaybarTag: String,
) : AbstractActivityBehavior(), IActivityBehavior, IPlaybarContainer, IPlaybarContainerHelper {

    /**
     * Assigned in onCreate; transactPlaybar dereferences it with !!, so showing or hiding earlier
     * throws.
     */
    private var mFragmentManager: FragmentManager? = null

    /**
     * reference to the showing playbar
     */
    private var mPlaybar: PlaybarFragment? = null
    /**
     * Reset in onStart so the first transaction afterwards has no slide animation. Each show or
     * hide that reaches its end sets it true afterwards, so later transactions animate.
     */
    private var mCanAnimatePlaybar = false

    @JvmField
    @Inject
    var mPlaybarContainerPresenter: PlaybarContainerPresenter? = null

    init {
        InjectorProvider.getForegroundInjector().inject(this)
    }

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        mFragmentManager = lifecycleable.compatActivity.supportFragmentManager
    }

    override fun onStart(lifecycleable: IBehaviorActivity) {
        // Picks up a playbar the fragment manager still holds under the tag and rewires it to this
        // container. The result is null if no fragment or a different type is registered.
        mPlaybar = mFragmentManager?.findFragmentByTag(mPlaybarTag) as? PlaybarFragment
        mPlaybar?.setContainer(mPlaybarContainer)
        mCanAnimatePlaybar = false
        mPlaybarContainerPresenter?.onAttach(mPlaybarContainer)
    }

    override fun onStop(lifecycleable: IBehaviorActivity) {
        // Pairs with the onAttach call made in onStart.
        mPlaybarContainerPresenter!!.onDetach(mPlaybarContainer)
    }

    override fun showLivePlaybar(identifier: LiveStreamIdentifier) {
        val brandTheme = BrandThemeResolver.getTheme(identifier.brand.id)
        showPlaybar(identifier, brandTheme)
    }

    override fun showLiveRestartPlaybar(identifier: LiveRestartStreamIdentifier) {
        val brandTheme = BrandThemeResolver.getTheme(identifier.brand.id)
        showPlaybar(identifier, brandTheme)
    }

    override fun showMyRadioPlaybar(identifier: MyRadioStreamIdentifier) {
        val brandTheme = BrandThemeResolver.getTheme(identifier.brand.id)
        showPlaybar(identifier, brandTheme)
    }

    override fun showPlaylistPlaybar(streamIdentifier: StreamIdentifier<*>) {
        showPlaybar(streamIdentifier, BrandThemeResolver.getMoodTheme(-1))
    }

    override fun hidePlaybar() {
        val playbar = mPlaybar
        if (playbar != null) {
            // Hiding keeps the fragment in the manager and in mPlaybar, so a later request for the
            // same stream can show it again instead of recreating it.
            transactPlaybar { transaction -> transaction.hide(playbar) }
        }
        mCanAnimatePlaybar = true
    }

    override fun hidePlaybarIfNotMatching(streamIdentifier: StreamIdentifier<*>) {
        if (!isShowingPlaybar(streamIdentifier)) {
            hidePlaybar()
        }
    }

    override fun <S : Serializable, T : StreamModel<out S>> showPlaybar(streamModel: T) {
        // Theme for -1 is the default. Only a CatchUpStreamModel supplies a brand id that replaces
        // it.
        var brandTheme = BrandThemeResolver.getTheme(-1)

        if (streamModel is CatchUpStreamModel) {
            val catchUpStreamModel = streamModel
            val brand = catchUpStreamModel.model.brandId
            brandTheme = BrandThemeResolver.getTheme(brand)
        }

        // Wrapping the model gives an identifier that isShowingPlaybar can compare like the other
        // show methods.
        showPlaybar(GenericStreamIdentifier(streamModel), brandTheme)
    }

    private fun showPlaybar(streamIdentifier: StreamIdentifier<*>, brandTheme: Int) {
        // Example: the same stream while hidden runs a show transaction. The same stream while
        // visible returns early and leaves mCanAnimatePlaybar unchanged.
        if (isShowingPlaybar(streamIdentifier)) {
            // If we're already playing this stream, no-op or show if we hid it
            if (mPlaybar?.isHidden == false) return
            mPlaybar?.let { playbar ->
                transactPlaybar { transaction ->
                    transaction.show(playbar)
                }
            }
        } else {
            // Capacity 2 matches the two entries the new fragment receives as arguments.
            val arguments = Bundle(2)
            arguments.putSerializable("streamId", streamIdentifier)
            arguments.putInt("brand", brandTheme)
            // if a playbar is showing then a different stream is being requested
            // hide the old playbar
            mPlaybar?.let { playbar ->
                if (playbar.activity?.hasWindowFocus() == true) {
                    hidePlaybar()
                }
            }
            val playbarFragment = PlaybarFragment().apply {
                setContainer(mPlaybarContainer)
                setArguments(arguments)
            }
            transactPlaybar { transaction ->
                transaction
                    .replace(R.id.playbar_container, playbarFragment, mPlaybarTag)
            }
            mPlaybar = playbarFragment
        }
        mCanAnimatePlaybar = true
    }

    private fun transactPlaybar(transactionConsumer: Consumer<FragmentTransaction>) {
        mFragmentManager!!.beginTransaction().apply {
            if (mCanAnimatePlaybar) {
                setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
            }
            transactionConsumer.accept(this)
            // Committing synchronously makes the fragment manager agree with mPlaybar before this
            // returns. It also does not throw when the activity state is already saved.
            commitNowAllowingStateLoss()
        }
    }

    private fun isShowingPlaybar(streamIdentifier: StreamIdentifier<*>): Boolean =
        mPlaybar?.streamIdentifier == streamIdentifier

    companion object {
        private val LOG = Logger.create<PlaybarContainerHelper>()
    }
}
