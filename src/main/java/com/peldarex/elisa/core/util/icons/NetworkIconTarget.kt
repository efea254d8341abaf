/*
 * Glide target that sends load start and the loaded drawable to callbacks instead of into a view.
 * A null onLoadStart means the start goes unreported.
 */
package com.peldarex.elisa.core.util.icons

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NetworkIconTarget(
    val onLoadStart: (() -> Unit)?,
    val onSuccess: (Drawable) -> Unit
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onSuccess(resource)
    }

    /**
     * Clearing does nothing. Failure isn't overridden either, so a failed load calls neither
     * callback.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onLoadStarted(placeholder: Drawable?) {
        onLoadStart?.invoke()
    }
}
