/*
 * Shows a native ad as a single tappable card with a title and an image. Each constructor inflates
 * the layout into this view; bindAd stores the ad, fills the title, loads the image with a
 * placeholder, and sends clicks anywhere on the root view to OneClickConsumer. recordImpression
 * and destroy forward to the bound ad and do nothing before bindAd has run.
 */
package com.peldarex.android.ads.inlineServiceAds

import adbinding.OneClickAdBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.peldarex.android.R
import com.peldarex.android.ads.InlineServiceAdView
import com.peldarex.elisa.core.disposeOnDestroy
import com.peldarex.glide.GlideRequests
import inlineads.ClickDebouncer
import inlineads.NativeTemplateAd
import inlineads.OneClickConsumer
import java.util.concurrent.TimeUnit

class InlineServiceAdViewOneClick : InlineServiceAdView {

    @JvmField
    var binding: OneClickAdBinding
    @JvmField
    var nativeAd: NativeTemplateAd? = null

    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = OneClickAdBinding.inflate(inflater, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = OneClickAdBinding.inflate(inflater, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = OneClickAdBinding.inflate(inflater, this, true)
    }

    override fun bindAd(nativeAd: NativeTemplateAd) {
        this.nativeAd = nativeAd

        binding.title.text = nativeAd.ad.getText("title")
        (Glide.with(this) as GlideRequests).asDrawable().load(nativeAd.imageUrl())
                .placeholder(R.drawable.placeholder_image).into(binding.image)

        val root = binding.root
        val unit = TimeUnit.MILLISECONDS
        // Null when the root's context is not a LifecycleOwner; that value is what
        // disposeOnDestroy receives.
        val owner = root.context as? LifecycleOwner
        // ClickDebouncer applies a 2000 ms window to root clicks before they reach
        // OneClickConsumer, which is given the root view and this ad.
        ClickDebouncer.clicks(root, 2000L, unit)
                .subscribe(OneClickConsumer(root, nativeAd)).disposeOnDestroy(owner)
    }

    override fun recordImpression() {
        nativeAd?.ad?.recordImpression()
    }

    override fun destroy() {
        nativeAd?.ad?.destroy()
    }

}
