/*
 * Base for show-detail list rows; each carries one of four integer view-type codes.
 */
package com.global.podcasts.impl.views.showdetail

sealed class ShowAdapterItem(val type: Int) {
    companion object {
        const val HEADER: Int = 0
        const val CHIPS: Int = 1
        const val EPISODE: Int = 2
        const val ERROR: Int = 3
    }
}
