/*
 * Inflates a collection-only prompt into this frame, looks up its five child views and wraps them
 * in a binding, and fails with a NullPointerException naming the first view that is missing.
 * Clicks on the interceptor view are passed to onCollectionStatusChanged together with the
 * switch's checked state at the moment the click is handled. That click subscription is handed to
 * LifecycleDisposables along with the hosting context cast to a LifecycleOwner. setToggleVisible
 * shows or hides the switch and the interceptor together.
 */
package com.peldarex.elisa.listing.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.b
import com.peldarex.elisa.listing.R
import db.LifecycleDisposables
import reportbinding.BlockReportBinding
import java.util.concurrent.TimeUnit

/**
 * A composable UI view to ask a user to set a listing to collection only.
 */
class CollectionOnlyView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding: BlockReportBinding

    /**
     * Defaults to a no-op, so clicks before a listener is set are dropped.
     */
    var onCollectionStatusChanged: (Boolean) -> Unit = {}

    init {

        // Inflate / add
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching to this frame and then added explicitly, so the root is a
        // separate child whose own layout params from the XML are kept.
        val view = layoutInflater.inflate(R.layout.view_collection_only, this, false)
        addView(view)

        // Bind, failing on the first missing child view
        val clickToggleInterceptor = ViewBindings.findChildViewById<View>(view, R.id.clickToggleInterceptor)
                ?: throw missingView(view, R.id.clickToggleInterceptor)
        val leftIconImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.leftIconImageView)
                ?: throw missingView(view, R.id.leftIconImageView)
        val subtitleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.subtitleTextView)
                ?: throw missingView(view, R.id.subtitleTextView)
        val titleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)
                ?: throw missingView(view, R.id.titleTextView)
        val toggleActiveButton = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.toggleActiveButton)
                ?: throw missingView(view, R.id.toggleActiveButton)
        binding = BlockReportBinding(
                view as ConstraintLayout,
                clickToggleInterceptor,
                leftIconImageView,
                subtitleTextView,
                titleTextView,
                toggleActiveButton
        )

        // Set click listener for toggling the active status
        val unit = TimeUnit.MILLISECONDS
        // as? yields null when the context is not a LifecycleOwner, for example a wrapped context,
        // and that null is what gets passed on.
        val owner = clickToggleInterceptor.context as? LifecycleOwner
        val disposable = org.bouncycastle.asn1.cryptopro.a.b(clickToggleInterceptor, 2000L, unit)
                .subscribe {
                    onCollectionStatusChanged(toggleActiveButton.isChecked)
                }
        LifecycleDisposables.bindToLifecycle(disposable, owner)
    }

    /**
     * The message carries the full resource name, for example
     * "com.peldarex.elisa.listing:id/titleTextView".
     */
    private fun missingView(view: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    /**
     * The switch and the interceptor always get the same value, so they are shown or hidden
     * together.
     */
    fun setToggleVisible(value: Boolean) {
        b.Y(binding.toggleActiveButton, value)
        b.Y(binding.clickToggleInterceptor, value)
    }
}
