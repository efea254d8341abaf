/*
 * Hosts a Google Mobile Ads native ad inside a FrameLayout. bindNativeAd inflates a layout chosen
 * by the caller, replaces any earlier children with it, looks up the NativeAdView and its asset
 * views by fixed ids, and registers those views with the NativeAdView. It then fills the headline,
 * call-to-action text and icon from NativeAdData, and finally hands the ad to the NativeAdView.
 * The aspect-ratio methods only have an effect after binding, because mediaView stays null until
 * then. destroyAd relies on bindNativeAd having set nativeAdWrapper.
 */
package com.peldarex.android.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.ads.AdChildViewListener
import app.ads.NativeAdData
import app.compat.ViewUtils2
import app.resources10.ViewIds
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

@StabilityInferred(parameters = 0)
open class BasicDFPAdView : FrameLayout {
    /**
     * Assigned only in bindNativeAd. destroyAd reads it inside its try block, so calling destroyAd
     * on an unbound view logs the access exception instead of crashing.
     */
    lateinit var nativeAdWrapper: NativeAdData
    protected var nativeAdView: NativeAdView? = null
    private var mediaView: MediaView? = null
    protected var headlineView: TextView? = null
    private var iconView: ImageView? = null
    private var callToActionView: TextView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setAspectRatioForAdAssets() {
        val width: Int = context.resources.displayMetrics.widthPixels
        setAspectRatioForAdAssets(width)
    }

    /**
     * The media view gets 0.523 times the given width as its height, but only when its width is
     * MATCH_PARENT. For example, a width of 1080 gives (0.523 × 1080).toInt() = 564. Otherwise the
     * unchanged params are simply reassigned.
     */
    fun setAspectRatioForAdAssets(width: Int) {
        mediaView?.let {
            val layoutParams: ViewGroup.LayoutParams? = it.layoutParams
            layoutParams?.run {
                if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutParams.height =
                        (0.523f * width.toFloat()).toInt()
                }
                mediaView?.layoutParams = layoutParams
            }
        }
    }

    open fun bindNativeAd(nativeAdWrapper: NativeAdData, layoutId: Int) {
        this.nativeAdWrapper = nativeAdWrapper
        // Inflating with attachToRoot false returns the layout root without adding it.
        // removeAllViews then drops any previously bound ad before the new root is added, so only
        // one ad layout is ever a child.
        val nativeAdView: View = LayoutInflater.from(context).inflate(layoutId, this, false)
        removeAllViews()
        addView(nativeAdView)
        // findViewById returns null when the layout lacks an id, and that null flows through to
        // the setters below without error.
        this.nativeAdView = nativeAdView.findViewById(ViewIds.unifiedNativeAdView)
        this.mediaView = nativeAdView.findViewById(ViewIds.adMediaView)
        this.callToActionView = nativeAdView.findViewById(ViewIds.adCtaView)
        this.headlineView = nativeAdView.findViewById(ViewIds.adHeadlineView)
        this.iconView = nativeAdView.findViewById(ViewIds.adIconView)

        // Every asset view is registered before setNativeAd at the end of the method, so the
        // NativeAdView knows its assets when it receives the ad.
        this.nativeAdView?.setMediaView(mediaView)
        this.nativeAdView?.setCallToActionView(callToActionView)
        this.nativeAdView?.setHeadlineView(headlineView)
        this.nativeAdView?.setIconView(iconView)

        headlineView?.text = nativeAdWrapper.headline
        callToActionView?.text = nativeAdWrapper.callToAction
        // Set listener on MediaView
        mediaView?.setOnHierarchyChangeListener(
            AdChildViewListener(
                this,
                nativeAdWrapper,
                0
            )
        )
        // Goes through the open loadImage, so a subclass's version decides how the icon is scaled.
        iconView?.let {
            loadImage(
                it,
                nativeAdWrapper.iconUrl,
                nativeAdWrapper.iconDrawable
            )
        }

        this.nativeAdView?.setNativeAd(nativeAdWrapper.nativeAd)
    }

    /**
     * The view is destroyed before the ad. Any exception from either call is logged and swallowed.
     */
    fun destroyAd() {
        try {
            nativeAdView?.destroy()
            nativeAdWrapper.nativeAd.destroy()
        } catch (e: Exception) {
            Log.e("BasicDFPAdView", "Error trying to destroy view and ad", e)
        }
    }

    /**
     * A drawable takes precedence over a URL. A non-empty URL with no drawable is loaded with
     * Glide, but only while the context is valid; otherwise the view stays visible and empty. With
     * neither a drawable nor a URL, the view is set to GONE.
     */
    open fun loadImage(
        imageView: ImageView,
        imageUrl: String?,
        drawable: Drawable?
    ) {
        when {
            drawable == null && !TextUtils.isEmpty(imageUrl) -> {
                imageView.visibility = View.VISIBLE
                if (ViewUtils2.isContextValid(context)) {
                    Glide.with(this).load(imageUrl)
                        .centerInside()
                        .into(imageView)
                }
            }
            drawable != null -> {
                imageView.visibility = View.VISIBLE
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageView.setImageDrawable(drawable)
            }
            else -> {
                imageView.visibility = View.GONE
            }
        }
    }


    /**
     * This is the same rule as setAspectRatioForAdAssets, but it uses half the screen width. For
     * example, a 1600 px screen gives 800, and 0.523 × 800 = 418.4 becomes 418.
     */
    fun setAspectRatioForAssetsForTabletItemScreen() {
        mediaView?.let {
            val layoutParams: ViewGroup.LayoutParams? = it.layoutParams
            layoutParams?.run {
                if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    val width: Int =
                        context.resources.displayMetrics.widthPixels / 2
                    layoutParams.height =
                        (0.523f * width.toFloat()).toInt()
                }
                mediaView?.layoutParams = layoutParams
            }
        }
    }
}
