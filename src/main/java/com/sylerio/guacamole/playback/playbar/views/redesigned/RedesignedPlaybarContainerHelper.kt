/*
 * Activity behaviour that shows, hides and swaps the playbar fragment in R.id.playbar_container,
 * depending on which stream is requested. onCreate captures the support FragmentManager. onStart
 * looks up an existing fragment by tag, gives it the container and attaches the presenter, and
 * onStop detaches the presenter. Every show call funnels into the private showPlaybar, which
 * compares the requested identifier with the held fragment's identifier. A match only re-shows a
 * hidden fragment, while a mismatch replaces it with a new one through transactPlaybar, which
 * commits at once.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.playbar.view.IPlaybarContainerHelper
import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.sylerio.guacamole.R
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarContainerPresenter
import java.io.Serializable
import java8.util.function.Consumer
import javax.inject.Inject

class RedesignedPlaybarContainerHelper(
    playbarContainer: IPlaybarContainer,
    playbarTag: String
) : AbstractActivityBehavior(),
    IActivityBehavior,
    IPlaybarContainer,
    IPlaybarContainerHelper {
    /**
     * Null until onCreate; transactPlaybar dereferences it with !!, so show and hide calls need
     * onCreate to have run first.
     */
    private var mFragmentManager: FragmentManager? = null
    /**
     * Fragment held under the playbar tag, set in onStart by lookup or in showPlaybar after a
     * replace; its stream identifier decides whether a show call reuses it.
     */
    private var mPlaybar: Fragment? = null

    @Inject
    @JvmField
    var mPlaybarContainerPresenter: PlaybarContainerPresenter? = null

    init {
        // Fills mPlaybarContainerPresenter from the foreground injector during construction.
        InjectorProvider.getForegroundInjector().inject(this)
    }

    private val mPlaybarContainer: IPlaybarContainer = playbarContainer
    private val mPlaybarTag: String = playbarTag

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        mFragmentManager = lifecycleable.compatActivity.supportFragmentManager
    }

    override fun onStart(lifecycleable: IBehaviorActivity) {
        // A fragment under the tag that is not a RedesignPlaybarFragment leaves mPlaybar null.
        mPlaybar = mFragmentManager?.findFragmentByTag(mPlaybarTag) as? RedesignPlaybarFragment
        (mPlaybar as? RedesignPlaybarFragment)?.setContainer(mPlaybarContainer)
        // Paired with onDetach in onStop, so the presenter holds the container only between start
        // and stop.
        mPlaybarContainerPresenter?.onAttach(mPlaybarContainer)
    }

    override fun onStop(lifecycleable: IBehaviorActivity) {
        mPlaybarContainerPresenter?.onDetach(mPlaybarContainer)
    }

    override fun showLivePlaybar(identifier: LiveStreamIdentifier) {
        showPlaybar(identifier)
    }

    override fun showLiveRestartPlaybar(identifier: LiveRestartStreamIdentifier) {
        showPlaybar(identifier)
    }

    override fun showMyRadioPlaybar(identifier: MyRadioStreamIdentifier) {
        showPlaybar(identifier)
    }

    override fun showPlaylistPlaybar(streamIdentifier: StreamIdentifier<*>) {
        showPlaybar(streamIdentifier)
    }

    override fun hidePlaybar() {
        // Does nothing when no fragment is held; the hide uses the slide animations.
        mPlaybar?.let {
            transactPlaybar(true) { fragmentTransaction ->
                fragmentTransaction.hide(it)
            }
        }
    }

    override fun hidePlaybarIfNotMatching(streamIdentifier: StreamIdentifier<*>) {
        // Example: if the held fragment plays stream A and B is passed, the playbar hides; if A is
        // passed, it stays.
        if (!isShowingPlaybar(streamIdentifier)) {
            hidePlaybar()
        }
    }

    override fun <S : Serializable, T : StreamModel<out S>> showPlaybar(streamModel: T) {
        // Wraps the model in a GenericStreamIdentifier so it goes through the same identifier
        // comparison as the other show calls.
        showPlaybar(GenericStreamIdentifier(streamModel))
    }

    private fun showPlaybar(streamIdentifier: StreamIdentifier<*>?) {
        // Reuse depends on identifier equality; with no fragment held, a null identifier also
        // counts as a match (null == null), so nothing is added.
        val playbarTrackDataAvailable = isShowingPlaybar(streamIdentifier)
        when {
            playbarTrackDataAvailable -> {
                // Same stream already attached: only reveal it again if it was hidden
                if (mPlaybar != null && mPlaybar?.isHidden ?: false) {
                    mPlaybar?.let {
                        transactPlaybar(true) { fragmentTransaction ->
                            fragmentTransaction.show(it)
                        }
                    }
                }

                return
            }

            else -> {
                val args = Bundle(1)
                // The identifier reaches the new fragment as the serializable "streamId" argument.
                args.putSerializable("streamId", streamIdentifier)

                // The old playbar is hidden first only when its activity has window focus; that
                // hide is animated, while the replace below is not.
                if (mPlaybar?.activity?.hasWindowFocus() ?: false) {
                    hidePlaybar()
                }
                val fragment = RedesignPlaybarFragment()
                // The container is set here as well, because onStart only reaches fragments that
                // already exist.
                fragment.setContainer(mPlaybarContainer)
                fragment.arguments = (args)
                transactPlaybar(false) { fragmentTransaction: FragmentTransaction ->
                    fragmentTransaction.replace(R.id.playbar_container, fragment, mPlaybarTag)
                }
                // Holding the new fragment lets later show calls compare against its identifier.
                mPlaybar = fragment
            }
        }
    }

    private fun transactPlaybar(
        withAnimation: Boolean,
        transactionConsumer: Consumer<FragmentTransaction>
    ) {
        val fragmentTransaction = mFragmentManager!!.beginTransaction()
        if (withAnimation) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
        }
        transactionConsumer.accept(fragmentTransaction)
        // Applies the change synchronously, so the fragment state matches mPlaybar when the caller
        // continues, and it does not throw after the activity state is saved.
        fragmentTransaction.commitNowAllowingStateLoss()
    }

    private fun isShowingPlaybar(streamIdentifier: StreamIdentifier<*>?): Boolean {
        // A held fragment of another type, or none, yields null, which matches only a null
        // identifier.
        return (mPlaybar as? RedesignPlaybarFragment)?.getStreamIdentifier() == streamIdentifier
    }
}
