package com.global.guacamole.playback.playbar

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.playbar.view.IPlaybarView
import io.reactivex.rxjava3.core.Observable

/**
 * Base of the playbar presenters of one stream context (a brand's MyRadio, a podcast): it keeps
 * the view attached between onAttach and onDetach.
 */
abstract class ContextualPlaybarPresenter {
    protected var view: IPlaybarView? = null
        private set

    open fun onAttach(view: IPlaybarView) {
        this.view = view
    }

    open fun onDetach(view: IPlaybarView) {
        if (this.view === view) {
            this.view = null
        }
    }

    /**
     * Whether the container shows its home screen, now and after each change: true while no
     * screen (such as MyRadio) is stacked over it. A container that is no activity is always home.
     */
    protected fun getIsDisplayingHomeScreenObservable(container: IPlaybarContainer): Observable<Boolean> {
        val fragmentManager = (container as? FragmentActivity)?.supportFragmentManager ?: return Observable.just(true)
        return Observable.create<Boolean> { emitter ->
            val listener = FragmentManager.OnBackStackChangedListener { emitter.onNext(fragmentManager.backStackEntryCount == 0) }
            fragmentManager.addOnBackStackChangedListener(listener)
            emitter.setCancellable { fragmentManager.removeOnBackStackChangedListener(listener) }
            emitter.onNext(fragmentManager.backStackEntryCount == 0)
        }.distinctUntilChanged()
    }
}
