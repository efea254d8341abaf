/*
 * A plain FrameLayout ad container with an aspect-ratio method that takes a parent width in dp.
 */
package com.peldarex.android.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import core.dpToPx

@StabilityInferred(parameters = 0)
class NativeStartAdView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A null width skips the dpToPx call. The converted value is not stored or applied to any
     * view.
     */
    fun setAspectRatioForAdAssets(parentWidth: Int?) {
        if (parentWidth != null) {
            dpToPx(context, parentWidth.toFloat())
        }
    }
}
