/*
 * Data for the show detail header row; it passes 0 to ShowAdapterItem, and only title, author and
 * imageUrl are required.
 */
package com.global.podcasts.impl.views.showdetail

data class ShowHeaderItem(
    val id: String = "",
    val title: String,
    val author: String,
    val description: String = "",
    val imageUrl: String,
    val imageTransitionName: String = "",
    val subscribeButtonText: String? = null,
    val isSubscribeButtonClickable: Boolean = false
) : ShowAdapterItem(0)
