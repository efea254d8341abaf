/*
 * Shows one image full screen with pinch zoom, taken from a MediaItem passed as the
 * EXTRA_MEDIA_ITEM intent extra. onCreate inflates and binds the layout by hand. It then
 * subscribes the close and share buttons through throttledClicks with a 2000 ms argument, and ties
 * each subscription to a LifecycleOwner through LifecycleDisposables. Next it reads the item,
 * stores its URL for sharing, and has Glide load the image into a PhotoView added to the
 * container. When the image is more than twice the screen width, it asks DeliveryIdHelper for a
 * resized URL instead.
 */
package com.peldarex.elisa.core

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.OnScaleChangedListener
import com.github.chrisbanes.photoview.PhotoView
import com.peldarex.elisa.core.entity.MediaItem
import C0.ParcelUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.RegistrationNameBinding
import java.util.concurrent.TimeUnit
import res.R
import db.LifecycleDisposables
import app.compat.setUpWindow as enableEdgeToEdge
import util.DeliveryIdHelper

@AndroidEntryPoint
class FullScreenImageActivity : Hilt_FullScreenImageActivity() {

    private lateinit var binding: RegistrationNameBinding
    private var initialScale: Float = 1f
    /**
     * Set only when the intent carries a MediaItem with a non-null url; while it is null, share
     * clicks do nothing.
     */
    private var imageUrl: String? = null

    private val scaleChangeListener = OnScaleChangedListener { scaleFactor, _, _ ->
        initialScale *= scaleFactor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's required views; a missing one is reported by its resource name.
        val root = layoutInflater.inflate(R.layout.activity_full_screen_image, null, false)
        val closeButtonView = ViewBindings.findChildViewById<ImageView>(root, R.id.closeButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.closeButton)
            )
        val containerView = ViewBindings.findChildViewById<FrameLayout>(root, R.id.container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.container)
            )
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.loading_progress_bar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.loading_progress_bar)
            )
        val shareButtonView = ViewBindings.findChildViewById<ImageView>(root, R.id.shareButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.shareButton)
            )
        binding = RegistrationNameBinding(
            20,
            root as ConstraintLayout,
            containerView,
            progressBar,
            shareButtonView,
            closeButtonView
        )
        setContentView(binding.root)
        enableEdgeToEdge()

        val closeButton = binding.closeButton as ImageView
        // The owner is the button's context only if that context is a LifecycleOwner; otherwise
        // null is passed to bindToLifecycle.
        val closeOwner = closeButton.context as? LifecycleOwner
        val closeDisposable = ParcelUtils.throttledClicks(closeButton, 2000L, TimeUnit.MILLISECONDS).subscribe {
            finish()
        }
        LifecycleDisposables.bindToLifecycle(closeDisposable, closeOwner)

        val shareButton = binding.shareButton as ImageView
        val shareOwner = shareButton.context as? LifecycleOwner
        val shareDisposable = ParcelUtils.throttledClicks(shareButton, 2000L, TimeUnit.MILLISECONDS).subscribe {
            // imageUrl is read at click time, so it reflects the value set further down in
            // onCreate.
            if (imageUrl != null) {
                startActivity(Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, imageUrl)
                    type = "text/plain"
                })
            }
        }
        LifecycleDisposables.bindToLifecycle(shareDisposable, shareOwner)

        // A missing extra or a null url skips this whole block, so no PhotoView is added and
        // imageUrl stays null.
        IntentCompat.getParcelableExtra(intent, "EXTRA_MEDIA_ITEM", MediaItem::class.java)?.also { item ->
            val imageUrl = item.url ?: return@also
            this.imageUrl = imageUrl
            val originalWidth = item.width
            val container = binding.container as FrameLayout
            val photoView = PhotoView(this).apply {
                maximumScale = 2f
                // Lets a parent view take over the drag when the zoomed image reaches an edge.
                setAllowParentInterceptOnEdge(true)
                setOnScaleChangeListener(scaleChangeListener)
            }
            // Example: on a 1080 px wide screen the limit is 2160, so a 3000 px wide image gets a
            // URL from buildResizedUrl, while a 2000 px image loads from its own URL.
            val url =
                if (originalWidth > resources.displayMetrics.widthPixels * 2) {
                    DeliveryIdHelper.buildResizedUrl(originalWidth, imageUrl)
                } else {
                    imageUrl
                }

            val requestBuilder = Glide.with(this)
                .load(url)
                .placeholder(R.drawable.item_image_placeholder_black)

            requestBuilder.into(photoView)
            // The PhotoView is created in code, so it only appears once it is added to the
            // container here.
            container.addView(photoView)
        }
    }
}
