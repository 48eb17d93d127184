/*
 * Helpers for show detail views: a header completeness check and per-view click streams for every
 * view a ConstraintHelper references.
 */
@file:JvmName("ShowDetailAdapterKt")

package com.global.podcasts.impl.views.showdetail

import android.view.View

import androidx.constraintlayout.widget.ConstraintHelper

import com.global.guacamole.utils.rx3.toRx3Observable
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.rxjava3.core.Observable

/**
 * True only when title, author and description are all non-empty.
 */
val ShowHeaderItem.hasData: Boolean
    get() = title.isNotEmpty() && author.isNotEmpty() && description.isNotEmpty()

fun ConstraintHelper.eachViewClicks(rootView: View, lambda: (Observable<Unit>) -> Unit) {
    // The lambda runs once per referenced id.
    referencedIds.forEach {
        lambda(rootView
            .findViewById<View>(it)
            .clicks()
            .toRx3Observable())
    }
}
