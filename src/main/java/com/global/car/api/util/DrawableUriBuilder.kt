/*
 * Contract that turns a drawable resource id into a URI string.
 */
package com.global.car.api.util

import androidx.annotation.DrawableRes

interface DrawableUriBuilder {

    fun getDrawableUri(@DrawableRes drawable: Int): String
}
