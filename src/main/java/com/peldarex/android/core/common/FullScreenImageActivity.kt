/*
 * Shows a media item's image full screen in a zoomable PhotoView loaded with Glide. Clicks on the
 * close button and on the image are throttled and passed to handler objects. Each subscription is
 * bound to the lifecycle owner taken from that view's context. Without a MediaItem extra or its
 * url, the screen keeps its bound click handlers but no image is added.
 */
package com.peldarex.android.core.common

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.peldarex.android.core.common.entity.MediaItem
import dagger.hilt.android.AndroidEntryPoint
import databinding.FullScreenImageBinding
import app.rx.bindDisposable
import app.helpers.createUnsafeLazy
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.compat.ViewUtils
import androidx.activity.enableEdgeToEdge
import app.compat.imageUrlForWidth
import app.resources5.FullScreenShareHandler
import core.R

@AndroidEntryPoint
class FullScreenImageActivity : Hilt_FullScreenImageActivity() {

    var label: String? = null

    /** Set by ActivityInjector (case 1). */
    lateinit var applicationId: String

    /**
     * Inflated on first access in onCreate; the same binding value gives the root and every child
     * view.
     */
    val binding = createUnsafeLazy { FullScreenImageBinding.inflate(layoutInflater) }

    var currentScale = 1.0F

    /**
     * Attached to the PhotoView below so that zoom changes reach this handler.
     */
    val scaleChangeListener = FullScreenShareHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val saves = binding.value.root
        setContentView(saves)
        enableEdgeToEdge()

        val closeButton = binding.value.closeButton
        val unit = TimeUnit.MILLISECONDS
        val closeButtonOwner = closeButton.context as? LifecycleOwner
        // throttleFirst passes the first click and drops later ones within THROTTLE_DURATION_MS,
        // so a double tap runs the handler once.
        val closeDisposable: Disposable = closeButton.clicks()
            .throttleFirst(THROTTLE_DURATION_MS, unit)
            .subscribe(CloseClickConsumer(0, closeButton, this))
        // The safe cast above gives null when the view's context is not a LifecycleOwner.
        bindDisposable(closeDisposable, closeButtonOwner)

        val image = binding.value.image
        val imageOwner = image.context as? LifecycleOwner
        val imageDisposable: Disposable = image.clicks()
            .throttleFirst(THROTTLE_DURATION_MS, unit)
            .subscribe(FullScreenShareHandler(image, this))
        bindDisposable(imageDisposable, imageOwner)

        val mediaItem = IntentCompat.getParcelableExtra(intent, EXTRA_MEDIA_ITEM, MediaItem::class.java)
        if (mediaItem == null) return
        val saving = mediaItem.url
        if (saving == null) return
        val container = binding.value.container
        val saved = mediaItem.width

        container.apply {
            val photoView = PhotoView(this@FullScreenImageActivity)
            photoView.apply {
                // Zoom is capped at twice the fitted size. At an edge, the parent may take over
                // the drag gesture.
                maximumScale = 2.0f
                setAllowParentInterceptOnEdge(true)
                setOnScaleChangeListener(scaleChangeListener)
            }

            // Example: on a 1080 px wide screen, an item 2500 px wide exceeds 2160, so
            // imageUrlForWidth builds the URL from the item width; an item 2000 px wide loads the
            // original url.
            val url = if (saved > this@FullScreenImageActivity.resources.displayMetrics.widthPixels * 2) {
                val recovery = imageUrlForWidth(saved, saving)
                recovery
            } else {
                val save2 = saving
                save2
            }
            Glide.with(this@FullScreenImageActivity)
                .load(url)
                .placeholder(R.drawable.item_image_placeholder_black)
                .into(photoView)

            addView(photoView)

        }
    }

    companion object {

        const val EXTRA_MEDIA_ITEM: String = "EXTRA_MEDIA_ITEM"

        /**
         * Window, in milliseconds, during which repeat clicks on either view are ignored.
         */
        const val THROTTLE_DURATION_MS = 2000L

    }

}
