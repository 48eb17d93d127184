/*
 * Loads remote images with Glide into an ImageView or as a MaterialButton's icon, and hides a
 * TextView when its text is blank. Both loaders set up the same kind of request: no transform,
 * fit-center, full disk caching, optional cache-only mode, placeholder rules and a size override.
 * Each attaches a listener that runs onComplete and then onSuccess or onError, adds an optional
 * error drawable and starts the load. The button loader fetches a Bitmap and wraps it as the icon.
 */
package com.global.core.utils.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.global.core.R
import com.google.android.material.button.MaterialButton

@JvmOverloads
fun ImageView.load(
    url: String?,
    cacheOnly: Boolean = false,
    overrideSize: Int = 1080,
    onComplete: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
    placeholder: Drawable? = null,
    disablePlaceholder: Boolean = false,
    @DrawableRes errorResId: Int? = null,
) {
    // With disablePlaceholder true, only the placeholder set here applies, so a null placeholder
    // then shows nothing while loading.
    var requestOptions = RequestOptions()
        .dontTransform()
        .placeholder(placeholder)
        .onlyRetrieveFromCache(cacheOnly)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .fitCenter()

    if (!disablePlaceholder) {
        // A null placeholder falls back to the module's default placeholder drawable.
        requestOptions = if (placeholder == null)
            requestOptions.placeholder(R.drawable.ic_image_placeholder)
        else
            requestOptions.placeholder(placeholder)
    }

    // Zero or negative sizes skip the override; 1080 bounds the decoded image to 1080x1080, with
    // fitCenter keeping its aspect ratio.
    if (overrideSize > 0) {
        requestOptions = requestOptions.override(overrideSize)
    }

    val requestBuilder = Glide.with(this)
        .setDefaultRequestOptions(requestOptions)
        .load(url)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                onComplete?.invoke()
                onSuccess?.invoke()
                // Returning false lets Glide still deliver the resource to the view; onComplete
                // runs before onSuccess.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                onComplete?.invoke()
                onError?.invoke()
                // Returning false lets Glide go on to show the error drawable, if one was set.
                return false
            }
        })

    if (errorResId != null) {
        requestBuilder.error(errorResId)
    }

    // Starts the request bound to this view, so a later load into the same view replaces it.
    requestBuilder.into(this)
}

/**
 * Does nothing for a null view. A blank mainString hides the view; otherwise the text becomes
 * composedString if given, else mainString. Visibility is never set back to visible here.
 */
fun TextView?.setTextOrHide(mainString: String, composedString: String? = null) {
    when {
        this == null -> return
        mainString.isBlank() -> this.visibility = View.GONE
        else -> this.text = composedString ?: mainString
    }
}

/**
 * Same options and callbacks as the ImageView loader, but the result is shown as the button's
 * icon.
 */
@JvmOverloads
fun MaterialButton.load(
    url: String?,
    cacheOnly: Boolean = false,
    overrideSize: Int = 1080,
    onComplete: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
    placeholder: Drawable? = null,
    disablePlaceholder: Boolean = false,
    @DrawableRes errorResId: Int? = null,
) {
    var requestOptions = RequestOptions()
        .dontTransform()
        .placeholder(placeholder)
        .onlyRetrieveFromCache(cacheOnly)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .fitCenter()

    if (!disablePlaceholder) {
        requestOptions = if (placeholder == null)
            requestOptions.placeholder(R.drawable.ic_image_placeholder)
        else
            requestOptions.placeholder(placeholder)
    }

    // A non-positive size requests the image at its original dimensions rather than skipping the
    // override.
    if (overrideSize > 0) {
        requestOptions = requestOptions.override(overrideSize)
    } else {
        requestOptions = requestOptions.override(Target.SIZE_ORIGINAL)
    }

    // asBitmap matches the custom target below, which takes a Bitmap and wraps it into a drawable
    // for the icon.
    val requestBuilder = Glide.with(this)
        .setDefaultRequestOptions(requestOptions)
        .asBitmap()
        .load(url)
        .listener(object : RequestListener<Bitmap> {
            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                onComplete?.invoke()
                onSuccess?.invoke()
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean,
            ): Boolean {
                onComplete?.invoke()
                onError?.invoke()
                return false
            }
        })

    if (errorResId != null) {
        requestBuilder.error(errorResId)
    }

    // The loaded bitmap is shown as the button's icon
    requestBuilder.into(object : CustomViewTarget<MaterialButton, Bitmap>(this@load) {
        // Runs when the request is cleared, for example when the view is detached, so the icon
        // must stop using the released bitmap.
        override fun onResourceCleared(placeholder: Drawable?) {
            this@load.icon = placeholder
        }

        // The placeholder is shown while loading and the error drawable after a failure.
        override fun onResourceLoading(placeholder: Drawable?) {
            this@load.icon = placeholder
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            this@load.icon = errorDrawable
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Using the button's resources gives the drawable the screen's density.
            this@load.icon = BitmapDrawable(this@load.context.resources, resource)
        }
    })
}
