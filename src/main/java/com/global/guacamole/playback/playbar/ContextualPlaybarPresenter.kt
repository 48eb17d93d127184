package com.global.guacamole.playback.playbar

import com.global.guacamole.playback.playbar.view.IPlaybarView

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
}
