/*
 * Adapts a Glide drawable load into two callbacks: onLoaded gets the finished drawable, and the
 * optional onError runs when the load fails.
 */
package com.peldarex.android.core.common.util.icons

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import app.discover2.ResultCallback

class IconLoadTarget(
    private val onError: (() -> Unit)?,
    private val onLoaded: (Drawable) -> Unit,
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onLoaded.invoke(resource)
    }

    /**
     * Nothing is released here, because the drawable is only passed to onLoaded and this target
     * keeps no reference to it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    /**
     * When onError is null a failure is silent, and the error drawable is never used.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        onError?.invoke()
    }
}
