package com.global.core.view.refresh

import androidx.annotation.IdRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Connects the fragment's SwipeRefreshLayout with id swipeRefreshId: pulls are emitted on
 * observable, and isLoading drives the spinner. A loading state set before the view exists is
 * applied when it is created.
 */
class RefreshBehavior(@IdRes private val swipeRefreshId: Int) : AbstractFragmentBehavior(), RefreshHandlable {

    private val refreshes = PublishSubject.create<Unit>()

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override val observable: Observable<Unit> = refreshes

    var isLoading: Boolean = false
        @JvmName("changeLoading")
        set(value) {
            field = value
            swipeRefreshLayout?.isRefreshing = value
        }

    override fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    override fun onViewCreated(behaviorFragment: IBehaviorFragment) {
        swipeRefreshLayout = behaviorFragment.fragment.view?.findViewById<SwipeRefreshLayout>(swipeRefreshId)?.apply {
            isRefreshing = isLoading
            setOnRefreshListener { refreshes.onNext(Unit) }
        }
    }

    override fun onDestroyView(behaviorFragment: IBehaviorFragment) {
        swipeRefreshLayout?.setOnRefreshListener(null)
        swipeRefreshLayout = null
    }
}
