package com.sylerio.guacamole.playback.playbar.views.old

import android.os.Bundle

import androidx.fragment.app.Fragment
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
import com.global.logger.api.android_logger.Logger
import com.sylerio.guacamole.R
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarContainerPresenter

import java.io.Serializable

import java8.util.function.Consumer

import javax.inject.Inject

/**
 * Class for helping activities to handle a [PlaybarFragment].
 */
class PlaybarContainerHelper(
    playbarContainer: IPlaybarContainer,
    playbarTag: String
) : AbstractActivityBehavior(), IActivityBehavior, IPlaybarContainerHelper, IPlaybarContainer {
    //region fields
    /***
     * Tag used to identify the [PlaybarFragment] in the [FragmentManager].
     */
    private val mPlaybarTag: String

    /***
     * Needed to manage (hide/show/etc) the [PlaybarFragment].
     */
    private var mFragmentManager: FragmentManager? = null

    /***
     * We need to keep the reference located from the [FragmentManager] due to
     * the [PlaybarFragment.getStreamIdentifier] being needed for comparison
     * with streams that [show][.showLivePlaybar],
     * [hidePlaybar] or conditionally [hide][.hidePlaybarIfNotMatching].
     *
     *
     * It is restored from the [FragmentManager] in [.onStart].
     */
    private var mPlaybar: Fragment? = null

    /***
     * Container UI that will be providing IO (inputs/outputs) for the
     * [PlaybarFragment]. This reference is given to each new [PlaybarFragment]
     * through the life-cycle methods.
     */
    private val mPlaybarContainer: IPlaybarContainer

    /***
     * When true, the next transaction (if any) will pass along the animation
     * configuration for its extra visual flow design.
     */
    private var mCanAnimatePlaybar = false

    @Inject
    @JvmField
    public var mPlaybarContainerPresenter: PlaybarContainerPresenter? = null
    //endregion

    //region constructors
    /***
     * Constructor used to provide the container (UI) that supports the
     * handling of a [PlaybarFragment].
     *
     * @param playbarContainer Container (UI) that manages the
     * [PlaybarFragment].
     * @param playbarTag       Tag used to identify the [PlaybarFragment].
     */
    init {
        // Injection runs in the constructor so the presenter is set before onStart attaches it.
        InjectorProvider.getForegroundInjector().inject(this)
        mPlaybarContainer = playbarContainer
        mPlaybarTag = playbarTag
    }
    //endregion

    //region lifecycle
    override fun onCreate(
        lifecycleable: IBehaviorActivity,
        savedInstanceState: Bundle?
    ) {
        val compatActivity = lifecycleable.compatActivity

        // Just need the fragment-manager
        mFragmentManager = compatActivity.supportFragmentManager
    }

    /**
     * The field is lost when the activity is recreated, so the fragment is looked up again by tag
     * and given the current container. The animation flag is cleared so the first transaction
     * after start does not animate.
     */
    override fun onStart(lifecycleable: IBehaviorActivity) {
        // Have the fragment-manager find the fragment (if recreated)
        mPlaybar = mFragmentManager?.findFragmentByTag(mPlaybarTag) as? PlaybarFragment
        val playbarFragment = mPlaybar as? PlaybarFragment

        // Reset playbar container reference
        playbarFragment?.setContainer(mPlaybarContainer)
        mCanAnimatePlaybar = false

        mPlaybarContainerPresenter?.onAttach(mPlaybarContainer)
    }

    override fun onStop(lifecycleable: IBehaviorActivity) {
        // Throws NullPointerException if injection left the presenter null, whereas onStart skips
        // onAttach in that case.
        mPlaybarContainerPresenter!!.onDetach(mPlaybarContainer)
    }

    //endregion
    //region IPlaybarContainerHelper Implementation
    override fun showLivePlaybar(identifier: LiveStreamIdentifier) {
        showPlaybar(identifier, BrandThemeResolver.getTheme(identifier.brand.id))
    }

    override fun showLiveRestartPlaybar(identifier: LiveRestartStreamIdentifier) {
        showPlaybar(
            identifier,
            BrandThemeResolver.getTheme(identifier.brand.id)
        )
    }

    override fun showMyRadioPlaybar(identifier: MyRadioStreamIdentifier) {
        showPlaybar(
            identifier,
            BrandThemeResolver.getTheme(identifier.brand.id)
        )
    }

    override fun showPlaylistPlaybar(streamIdentifier: StreamIdentifier<*>) {
        showPlaybar(
            streamIdentifier, BrandThemeResolver.getMoodTheme(
                -1
            )
        )
    }

    override fun hidePlaybar() {
        mPlaybar?.let { playbar ->
            // Hide the playbar
            transactPlaybar { fragmentTransaction ->
                fragmentTransaction.hide(
                    playbar
                )
            }
        }

        // Always enable one animation when next performed (leaving this method)
        mCanAnimatePlaybar = true
    }

    override fun hidePlaybarIfNotMatching(streamIdentifier: StreamIdentifier<*>) {
        // Also hides when no playbar exists. In that case only the animation flag changes.
        if (!isShowingPlaybar(streamIdentifier)) {
            // Hide the playbar when not matching (can only be 1 valid stream at time)
            hidePlaybar()
        }
    }

    override fun <S : Serializable, T : StreamModel<out S>> showPlaybar(streamModel: T) {
        // The theme for -1 is used unless a CatchUpStreamModel supplies its own brandId.
        val brandId = -1
        var brand = BrandThemeResolver.getTheme(brandId)

        if (streamModel is CatchUpStreamModel) {
            brand = BrandThemeResolver.getTheme(streamModel.model.brandId)
        }

        showPlaybar(
            GenericStreamIdentifier(streamModel),
            brand
        )
    }
    //endregion

    //region private methods
    /***
     * This helper method should be internally re-used to perform the showing/creation
     * of the [PlaybarFragment]. If the [StreamIdentifier] is already in
     * the [FragmentManager] and whatever brand is different, the proper brand
     * should be used.
     *
     * @param streamIdentifier Stream identifier to show.
     * @param brand            Brand for the stream.
     */
    private fun showPlaybar(
        streamIdentifier: StreamIdentifier<*>,
        brand: Int
    ) {
        // Same identifier: the existing fragment is kept and only shown if hidden. The brand
        // argument is not used on this path.
        if (isShowingPlaybar(streamIdentifier)) {
            // Already visible, nothing to do
            if (mPlaybar?.isHidden == false) {
                return
            }
            // Might not be 'showing', so make it be shown
            mPlaybar?.let {
                // Attach the existing playbar...
                transactPlaybar { fragmentTransaction ->
                    fragmentTransaction.show(
                        it
                    )
                }
            }
        } else {
            // Prep stream-identifier arguments
            val args = Bundle(2)
            // Throws ClassCastException if the identifier implementation is not Serializable.
            args.putSerializable("streamId", streamIdentifier as Serializable)
            args.putInt("brand", brand)

            // Might have a playbar, might not (this is first time asking for playbar)
            mPlaybar?.let {
                // Hide when the current activity has the window focus
                if (it.activity?.hasWindowFocus() == true) {
                    // hidePlaybar sets the animation flag, so the replace below animates as well.
                    // The old playbar is hidden only when this activity has window focus.
                    hidePlaybar()
                }
            }

            // Create new playbar
            val newPlaybar = PlaybarFragment()
            newPlaybar.setContainer(mPlaybarContainer)
            newPlaybar.arguments = args

            // Replace the current playbar with the new one
            transactPlaybar { fragmentTransaction ->
                fragmentTransaction.replace(
                    R.id.playbar_container,
                    newPlaybar,
                    mPlaybarTag
                )
            }
            // Set only after the synchronous commit, so later isShowingPlaybar calls compare
            // against the new identifier.
            mPlaybar = newPlaybar
        }

        // Always enable one animation when next performed (leaving this method)
        mCanAnimatePlaybar = true
    }

    /***
     * Helper method used to include the view animations attached to the
     * [FragmentManager].
     *
     * @param transactionConsumer Transaction that will be modified by the animations.
     */
    private fun transactPlaybar(transactionConsumer: Consumer<FragmentTransaction>) {
        // Requires onCreate to have run first. Before that this throws NullPointerException.
        mFragmentManager!!.let {
            val fragmentTransaction = it.beginTransaction()

            // Is transaction allowed to animate?
            if (mCanAnimatePlaybar) {
                // The flag is set after every show or hide and is cleared only in onStart. After
                // the first show or hide, every transaction animates until the next start.
                fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down
                )
            }

            transactionConsumer.accept(fragmentTransaction)
            // Runs synchronously, so mPlaybar and the FragmentManager agree as soon as this
            // returns. The commit is still allowed after the state has been saved, and such a
            // change can be lost on restore.
            fragmentTransaction.commitNowAllowingStateLoss()
        }
    }

    /***
     * Helper method that checks to see if the [.mPlaybar] is currently
     * holding a fragment that matches the given [StreamIdentifier]. When
     * the [.mPlaybar] isn't a [PlaybarFragment] it can be logically
     * determined that it doesn't match.
     *
     * @param streamIdentifier Stream identifier in-question.
     *
     * @return `true`: [.mPlaybar] matches given identifier.
     */
    private fun isShowingPlaybar(streamIdentifier: StreamIdentifier<*>): Boolean {
        // A null field or a non-PlaybarFragment yields null, which never equals the non-null
        // identifier. Comparison uses equals.
        val playbarFragment = mPlaybar as? PlaybarFragment

        // MIGHT be showing the given stream-identifier's 'playbar'
        return playbarFragment?.getStreamIdentifier() == streamIdentifier
    }
    //endregion

    companion object {
        //region constants
        private val LOG = Logger.FACTORY.create(
            PlaybarContainerHelper::class.java
        )
        //endregion
    }
}
