/*
 * Extends the basic native ad view with body text and a star-rating asset. It also loads images
 * cropped to fill the view instead of fitted inside it.
 */
package com.peldarex.android.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.ads.NativeAdData
import app.compat.ViewUtils2
import app.resources10.ViewIds
import com.bumptech.glide.Glide

@StabilityInferred(parameters = 0)
class DFPAdView : BasicDFPAdView {
    private var bodyView: TextView? = null
    private var starRatingView: RatingBar? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun bindNativeAd(nativeAdWrapper: NativeAdData, layoutId: Int) {
        // super runs first so the layout is inflated and nativeAdView is found. Because of that
        // order, the body and rating views are registered after the ad has already been handed
        // over.
        super.bindNativeAd(nativeAdWrapper, layoutId)

        // The search starts at this view and covers the whole inflated layout.
        this.bodyView = findViewById(ViewIds.adBodyView)
        this.starRatingView = findViewById(ViewIds.adRatingView)

        this.nativeAdView?.setBodyView(bodyView)
        this.nativeAdView?.setStarRatingView(starRatingView)

        // The rating view is registered, but no rating value is set on it here.
        bodyView?.text = nativeAdWrapper.body
    }

    /**
     * Uses the same precedence as the base class. A URL load adds no centerInside, so Glide
     * follows the view's own scale type, and a drawable is shown with CENTER_CROP.
     */
    override fun loadImage(imageView: ImageView, imageUrl: String?, drawable: Drawable?) {
        when {
            drawable == null && !TextUtils.isEmpty(imageUrl) -> {
                imageView.visibility = View.VISIBLE
                if (ViewUtils2.isContextValid(context)) {
                    Glide.with(this).load(imageUrl).into(imageView)
                }
            }
            drawable != null -> {
                imageView.visibility = View.VISIBLE
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setImageDrawable(drawable)
            }
            else -> {
                imageView.visibility = View.GONE
            }
        }
    }

}
