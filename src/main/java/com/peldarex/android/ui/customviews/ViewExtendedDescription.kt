/*
 * Hosts an expandable description layout. firstView is a toggle TextView with a tinted down arrow
 * at its end, and secondView and thirdView always show the same text. After inflation, clicks on
 * the toggle are throttled and passed to a DispatchHandler built with 4, the toggle and this view.
 * The subscription is handed to addToLifecycle with the context's lifecycle owner.
 */
package com.peldarex.android.ui.customviews

import com.jakewharton.rxbinding4.view.clicks
import android.animation.ValueAnimator
import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import app.dispatch2.DispatchHandler
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.ui.binding3.LayoutBinding
import app.rx.addToLifecycle
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class ViewExtendedDescription : FrameLayout {
    @JvmField
    val binding: LayoutBinding
    @JvmField
    var expandedHeight = -1
    @JvmField
    var text = ""
    @JvmField
    var animator: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        binding = LayoutBinding.inflateExtendedDescription(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutBinding.inflateExtendedDescription(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutBinding.inflateExtendedDescription(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        val toggle = binding.firstView as TextView
        // The safe cast yields null instead of throwing when the context is not a LifecycleOwner;
        // that null is passed on to addToLifecycle.
        val owner = toggle.context as? LifecycleOwner
        // Clicks on the toggle are throttled to one per two seconds
        val disposable: Disposable = toggle.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(DispatchHandler(4, toggle, this))
        disposable.addToLifecycle(owner)

        binding.apply {
            // getDrawable can return null, in which case the toggle gets no arrow.
            ContextCompat.getDrawable(context, DrawableResources.ic_arrow_down)?.let {
                DrawableCompat.setTint(it, ContextCompat.getColor(context, ColorResources.dark_green_50))
                (firstView as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
            }
        }
    }

    /**
     * Stores the string and writes it to both secondView and thirdView, so the two always match.
     */
    fun setText(s: String) {
        text = s
        (binding.secondView as TextView).setText(text as CharSequence)
        (binding.thirdView as TextView).setText(text as CharSequence)
    }

    /**
     * Only secondView gets clickable web links; thirdView stays plain text.
     */
    fun setLinksEnabled() {
        (binding.secondView as TextView).setLinksClickable(true)
        (binding.secondView as TextView).setAutoLinkMask(Linkify.WEB_URLS)
    }

    /**
     * Only secondView becomes selectable.
     */
    fun setTextSelectable() {
        (binding.secondView as TextView).setTextIsSelectable(true)
    }
}
