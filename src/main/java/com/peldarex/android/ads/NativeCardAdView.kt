/*
 * A card-style native ad container whose ad, text and media fields are assigned from outside. Its
 * one method sizes the media view as a square based on a parent width given in dp.
 */
package com.peldarex.android.ads

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import core.dpToPx

@StabilityInferred(parameters = 0)
class NativeCardAdView : FrameLayout {
    var nativeAdView: NativeAdView? = null
    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var mediaView: MediaView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A null width leaves everything unchanged. Otherwise the dp value is converted to pixels and
     * used as both width and height, which makes the media view square. The non-null cast throws
     * if the media view has no layout params yet.
     */
    fun setAspectRatioForAdAssets(parentWidth: Int?) {
        if (parentWidth != null) {
            val widthInPx: Int =
                dpToPx(context, parentWidth.toFloat())
            mediaView?.let {
                val layoutParams: ViewGroup.LayoutParams =
                    it.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = widthInPx
                layoutParams.width = widthInPx
                it.layoutParams = layoutParams
            }
        }
    }

}
