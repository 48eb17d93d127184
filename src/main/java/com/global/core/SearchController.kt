package com.global.core

import io.reactivex.rxjava3.core.Observable

/**
 * The search field of the toolbar: what the user types, and whether its icon shows.
 */
interface SearchController {
    val textObservable: Observable<String>

    fun setSearchIconVisibility(visibility: Boolean)
}
