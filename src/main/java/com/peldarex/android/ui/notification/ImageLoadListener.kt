/*
 * Bridges a Glide bitmap request to StatusBarNotifier: a successful load shows the notification
 * with the bitmap, and a failed load shows it with a null image. Both return false, letting Glide
 * deliver the result to the target as usual.
 */
package com.peldarex.android.ui.notification

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener as ImageRequestListener
import com.bumptech.glide.load.DataSource as ImageDataSource
import app.notifications.store.StatusBarNotifier

class ImageLoadListener(val dispatcher: StatusBarNotifier) : ImageRequestListener<Bitmap> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        dispatcher.showNotification(null)
        return false
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: ImageDataSource, isFirstResource: Boolean): Boolean {
        dispatcher.showNotification(resource)
        return false
    }
}
