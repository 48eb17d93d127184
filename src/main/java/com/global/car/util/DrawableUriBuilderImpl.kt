/*
 * Builds an android.resource URI string for a drawable resource id, reading its package, type and
 * entry names from the context's resources.
 */
package com.global.car.util

import android.content.ContentResolver
import android.net.Uri
import androidx.annotation.DrawableRes
import com.global.car.api.util.DrawableUriBuilder
import com.global.core.IResourceProvider

internal class DrawableUriBuilderImpl(
    private val resourceProvider: IResourceProvider,
) : DrawableUriBuilder {

    override fun getDrawableUri(@DrawableRes drawable: Int): String {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resourceProvider.context.resources.getResourcePackageName(drawable))
            .appendPath(resourceProvider.context.resources.getResourceTypeName(drawable))
            .appendPath(resourceProvider.context.resources.getResourceEntryName(drawable))
            .build().toString()
    }
}
