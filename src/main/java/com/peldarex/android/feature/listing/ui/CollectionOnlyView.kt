/*
 * Shows a row with a title, a subtitle, an icon and an on/off switch, with a view laid over the
 * switch that catches taps. The init block inflates and adds the layout, checks each required
 * view, builds the binding and installs a default status callback, then subscribes to throttled
 * taps on the overlay. Callers can swap the status callback and show or hide the switch together
 * with its overlay.
 */
package com.peldarex.android.feature.listing.ui

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.ui.binding3.MultiLayoutBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import listing.DefaultStatusCallback
import resources.R
import db.LifecycleDisposables as DisposableBinder
import throttle.ThrottledClickConsumer
import app.compat.setVisibleOrGone
import java.util.concurrent.TimeUnit

class CollectionOnlyView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var binding: MultiLayoutBinding
    /**
     * Starts as DefaultStatusCallback(0) from init; setOnCollectionStatusChanged replaces it.
     */
    lateinit var collectionStatusListener: Function1<Unit, Unit>

    init {
        // Inflating against this with attachToRoot false still gives v layout params from its XML,
        // which addView then uses.
        val v = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_collection_only, this, false)

        addView(v)

        // Binds the inflated views; a missing required view ends in the exception below.
        run bind@{
            var id = R.id.clickToggleInterceptor
            val clickToggleInterceptor = ViewBindings.findChildViewById<View>(v, id)
            if (clickToggleInterceptor != null) {
                id = R.id.leftIconImageView
                // The icon and the two text views are checked for presence only; the binding keeps
                // just the interceptor and the switch.
                if (ViewBindings.findChildViewById<ImageView>(v, id) != null) {
                    id = R.id.subtitleTextView
                    if (ViewBindings.findChildViewById<TextView>(v, id) != null) {
                        id = R.id.titleTextView
                        if (ViewBindings.findChildViewById<TextView>(v, id) != null) {
                            id = R.id.toggleActiveButton
                            val toggleActiveButton = ViewBindings.findChildViewById<SwitchMaterial>(v, id)
                            if (toggleActiveButton != null) {
                                binding = MultiLayoutBinding(v as ConstraintLayout, clickToggleInterceptor, toggleActiveButton, 25)
                                collectionStatusListener = DefaultStatusCallback(0)

                                // Taps on the interceptor are throttled and disposed with the hosting lifecycle, if any.
                                val interceptorContext = clickToggleInterceptor.context
                                // A context that is not a LifecycleOwner gives null here.
                                val owner = interceptorContext as? LifecycleOwner
                                // throttleFirst passes a tap and then drops taps for the next 2000
                                // ms: taps at 0, 500 and 2100 ms deliver the ones at 0 and 2100.
                                val disposable = clickToggleInterceptor.clicks()
                                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                    .subscribe(ThrottledClickConsumer(6, clickToggleInterceptor, this@CollectionOnlyView))
                                DisposableBinder.bind(disposable, owner)
                                // Leaves the run block, so the throw below is reached only if a
                                // lookup returned null.
                                return@bind
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
        }
    }

    fun setOnCollectionStatusChanged(listener: Function1<Unit, Unit>) {
        collectionStatusListener = listener
    }

    /**
     * Changes the switch and its interceptor together, so both are visible or both are gone.
     */
    fun setToggleVisible(value: Boolean) {
        binding.toggleActiveButton.setVisibleOrGone(value)
        binding.clickToggleInterceptor.setVisibleOrGone(value)
    }

    companion object {
        // Read by DialogClickListener2 when it dismisses this screen's dialog.
        const val defaultValue = 0
    }
}
