/*
 * Adds a search icon to a fragment's menu and exposes the text typed into the activity's
 * SimpleSearchView as an observable. Attaching looks up the search view and builds the filtered
 * text stream. Creating the menu inflates the search menu, ties the icon to the view and places
 * the reveal animation's center. Detaching closes the search without animation.
 * setSearchIconVisibility lets callers show or hide the icon and also closes the search when
 * hiding it.
 */
package com.global.core.behavioral.behaviors

import android.content.Context
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.ferfalk.simplesearchview.SimpleSearchView
import com.ferfalk.simplesearchview.utils.DimensUtils
import com.global.core.R
import com.global.core.SearchController
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.core.Observable

class SearchFragmentBehavior : MenuItemFragmentBehavior(R.id.search), SearchController {
    companion object {
        private const val ICON_SIZE = 48
        /**
         * Horizontal distance in dp from the search view's right edge to the reveal animation's
         * center: 48 + 24 = 72.
         */
        const val EXTRA_REVEAL_CENTER_PADDING = ICON_SIZE + 24
    }

    private var searchView: SimpleSearchView? = null
    private var item: MenuItem? = null
    var searchTextObservable: Observable<String>? = null

    /**
     * Before attach, or when no search view was found, this is an empty observable that completes
     * at once.
     */
    override val textObservable: Observable<String>
        get() = searchTextObservable ?: Observable.empty()

    override fun onCreateOptionsMenu(behaviorFragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater): Boolean {
        initSearchView(behaviorFragment, menu, inflater)
        return super.onCreateOptionsMenu(behaviorFragment, menu, inflater)
    }

    private fun initSearchView(fragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        item = menu.findItem(R.id.search)
        // The super call in onCreateOptionsMenu later finds this same R.id.search item and makes
        // it visible again, so the icon ends up shown.
        item?.isVisible = false
        item?.let {
            searchView?.apply {
                setMenuItem(it)
                addRevealAnimation(this, context)
            }
        }
    }

    private fun addRevealAnimation(searchView: SimpleSearchView, context: Context) {
        searchView.revealAnimationCenter.x = searchView.width - DimensUtils.convertDpToPx(EXTRA_REVEAL_CENTER_PADDING, context)
    }

    override fun onBehaviorAttached(lifecycleable: IBehaviorFragment) {
        super.onBehaviorAttached(lifecycleable)
        searchView = lifecycleable.fragment.activity?.findViewById<SimpleSearchView?>(R.id.searchView)?.apply {
            setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            searchTextObservable = searchEditText.textChanges()
                .filter {
                    // Drops empty and whitespace-only text, so the stream never emits a blank
                    // query.
                    !it.isBlank() && it.isNotEmpty()
                }
                .map { it.toString() }
        }
    }

    override fun onBehaviorDetached(lifecycleable: IBehaviorFragment) {
        searchView = lifecycleable.fragment.activity?.findViewById<SimpleSearchView?>(R.id.searchView)?.apply {
            closeSearch(false)
        }
        super.onBehaviorDetached(lifecycleable)
    }

    fun onBackPressed(behaviorFragment: IBehaviorFragment): Boolean {
        val searchView = behaviorFragment.fragment.activity?.findViewById<SimpleSearchView>(R.id.searchView)
        return searchView!!.onBackPressed()
    }

    fun closeSearch() {
        searchView?.closeSearch()
    }

    override fun setSearchIconVisibility(visibility: Boolean) {
        if (visibility.not()) {
            searchView?.closeSearch(false)
        }
        item?.isVisible = visibility
    }
}
