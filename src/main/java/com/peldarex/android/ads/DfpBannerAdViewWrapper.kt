/*
 * A FrameLayout that inflates a wrapper layout through LayoutViewBinding in every constructor.
 * Callers then place banner views into the binding's child container with attachView.
 */
package com.peldarex.android.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding4.LayoutViewBinding

@StabilityInferred(parameters = 0)
class DfpBannerAdViewWrapper : FrameLayout {

    /**
     * Every one of the three constructors builds this the same way, using the layout inflater
     * system service and this view as the parent.
     */
    val binding: LayoutViewBinding

    constructor(context: Context) : super(context) {
        val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutViewBinding.inflateAdWrapper(
            service,
            this
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutViewBinding.inflateAdWrapper(
            service,
            this
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutViewBinding.inflateAdWrapper(
            service,
            this
        )
    }

    /**
     * A view that still has a parent cannot be added elsewhere, so it is detached first.
     * binding.child must be a FrameLayout or the cast throws.
     */
    fun attachView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        (binding.child as FrameLayout).addView(view)
    }
}
