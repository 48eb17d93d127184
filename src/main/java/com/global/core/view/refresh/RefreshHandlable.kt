package com.global.core.view.refresh

import io.reactivex.rxjava3.core.Observable

/**
 * Pull to refresh as a presenter sees it: the user's refresh requests, and the spinner to stop.
 */
interface RefreshHandlable {
    /**
     * Emits each time the user pulls to refresh.
     */
    val observable: Observable<Unit>

    fun setLoading(loading: Boolean)
}
