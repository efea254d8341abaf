/*
 * Shows a native ad whose content section folds open and shut beneath a title row. Each
 * constructor inflates the layout and then calls setupTitleClick, which sets the content container
 * to 1 px and routes throttled title clicks to HeightAnimator. bindAd fills the title, body, image
 * and call-to-action button from the ad and sends content clicks to ExpandClickConsumer.
 * HeightAnimator shares state with the view through measuredHeight, the cached full content
 * height, and heightAnimator, the animation currently driving the container.
 */
package com.peldarex.android.ads.inlineServiceAds

import adbinding.ExpandableAdBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import android.graphics.Color as ColorParser
import com.bumptech.glide.Glide
import com.peldarex.android.R
import com.peldarex.android.ads.InlineServiceAdView
import com.peldarex.elisa.core.disposeOnDestroy
import com.peldarex.glide.GlideRequests
import inlineads.ClickDebouncer
import inlineads.ExpandAnimatorListener
import inlineads.ExpandClickConsumer
import inlineads.HeightUpdateListener
import inlineads.NativeTemplateAd
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class InlineServiceAdViewExpandable : InlineServiceAdView {

    companion object {
        const val DEFAULT_STATE = 0
    }

    @JvmField
    val binding: ExpandableAdBinding
    @JvmField
    var nativeAd: NativeTemplateAd? = null
    /**
     * Full natural height of the content container in px; -1 until HeightAnimator first measures
     * it, after which the cached value is reused for every later opening.
     */
    @JvmField
    var measuredHeight = -1
    /**
     * Latest height animation, kept so the next toggle can cancel it before starting its own.
     */
    @JvmField
    var heightAnimator: Animator? = null

    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // binding must be assigned before setupTitleClick runs, because that method reads views
        // from it.
        binding = ExpandableAdBinding.inflate(inflater, this, true)
        measuredHeight = -1
        setupTitleClick()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ExpandableAdBinding.inflate(inflater, this, true)
        measuredHeight = -1
        setupTitleClick()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ExpandableAdBinding.inflate(inflater, this, true)
        measuredHeight = -1
        setupTitleClick()
    }

    override fun bindAd(nativeAd: NativeTemplateAd) {
        this.nativeAd = nativeAd

        binding.title.text = nativeAd.ad.getText("title")
        binding.body.text = nativeAd.ad.getText("body")

        // Glide shows placeholder_image until the ad's image has loaded into binding.image.
        val requestBuilder = (Glide.with(this) as GlideRequests).asDrawable().load(nativeAd.imageUrl())
        requestBuilder.placeholder(R.drawable.placeholder_image).into(binding.image)

        binding.cta.text = nativeAd.ad.getText("cta_text")
        // Each ad colour has its own fallback when parsing fails: black text here, then white
        // outline and white background below.
        binding.cta.setTextColor(parseColorOrNull(nativeAd.ad.getText("cta_text_color").toString())
                ?: Color.BLACK)
        (binding.cta.background as GradientDrawable).apply {
            setStroke(3, parseColorOrNull(nativeAd.ad.getText("cta_outline_color").toString())
                    ?: Color.WHITE)
            setColor(parseColorOrNull(nativeAd.ad.getText("cta_background_color").toString())
                    ?: Color.WHITE)
        }

        val contentContainer = binding.contentContainer
        val unit = TimeUnit.MILLISECONDS
        // owner is null when the view's context is not a LifecycleOwner.
        val owner = contentContainer.context as? LifecycleOwner
        // Content-area clicks pass through ClickDebouncer with a 2000 ms window before reaching
        // ExpandClickConsumer along with this ad.
        ClickDebouncer.clicks(contentContainer, 2000L, unit)
                .subscribe(ExpandClickConsumer(contentContainer, nativeAd)).disposeOnDestroy(owner)
    }

    /**
     * Returns the colour int for any string Color.parseColor accepts, such as "#FF0000" or
     * "#80FFFFFF", and null for one it rejects, so each caller can supply its own default.
     */
    private fun parseColorOrNull(value: String): Int? =
            try { ColorParser.parseColor(value) } catch (e: IllegalArgumentException) { null }

    override fun recordImpression() {
        nativeAd?.ad?.recordImpression()
    }

    override fun destroy() {
        nativeAd?.ad?.destroy()
    }

    fun setupTitleClick() {
        val titleContainer = binding.titleContainer
        val unit = TimeUnit.MILLISECONDS
        val owner = titleContainer.context as? LifecycleOwner
        // throttleFirst passes the first title click and drops any others during the next 2000 ms,
        // so rapid taps start at most one toggle per window.
        titleContainer.clicks().throttleFirst(2000L, unit)
                .subscribe { HeightAnimator<Unit>(titleContainer, this).accept(it) }.disposeOnDestroy(owner)

        // set to default state
        val params = binding.contentContainer.layoutParams as ConstraintLayout.LayoutParams
        // Height 1 rather than 0 marks the collapsed state: HeightAnimator treats a laid-out
        // height of 1 or less as collapsed and anything larger as open.
        params.height = 1
        binding.contentContainer.layoutParams = params
        binding.expandIcon.setImageResource(R.drawable.ic_ad_collapse)
    }

    /**
     * Toggles the content container between its collapsed height of 1px and its measured full height.
     */
    class HeightAnimator<T>(val view: View, val expandable: InlineServiceAdViewExpandable) : Consumer<T> {
        override fun accept(t: T) {
            // On the first toggle only, measure the container at its current exact width with
            // unbounded height to learn its natural height.
            if (expandable.measuredHeight < 0) {
                val widthSpec = View.MeasureSpec.makeMeasureSpec(expandable.binding.contentContainer.width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                expandable.binding.contentContainer.measure(widthSpec, heightSpec)
                expandable.measuredHeight = expandable.binding.contentContainer.measuredHeight
            }

            // A container taller than 1 px counts as open, even mid-animation. With measuredHeight
            // 240, a tap at height 1 animates 1 to 240; a tap when it has reached 120 cancels that
            // run and animates 120 back to 1 over 300 ms.
            if (expandable.binding.contentContainer.height > 1) {
                // Cancelling first keeps the old animator from writing heights alongside the new
                // one.
                expandable.heightAnimator?.apply { if (isRunning) { cancel() } }
                val expand = ValueAnimator.ofInt(expandable.binding.contentContainer.height, 1)
                expand.addUpdateListener(HeightUpdateListener(expandable, 1))
                expand.duration = 300L
                expand.interpolator = AccelerateDecelerateInterpolator()
                expand.start()
                expandable.heightAnimator = expand
                expandable.binding.expandIcon.setImageResource(R.drawable.ic_ad_collapse)
            } else {
                expandable.heightAnimator?.apply { if (isRunning) { cancel() } }
                val collapse = ValueAnimator.ofInt(expandable.binding.contentContainer.height, expandable.measuredHeight)
                collapse.addUpdateListener(HeightUpdateListener(expandable, 0))
                collapse.addListener(ExpandAnimatorListener(expandable))
                collapse.duration = 300L
                collapse.interpolator = AccelerateDecelerateInterpolator()
                collapse.start()
                expandable.heightAnimator = collapse
                expandable.binding.expandIcon.setImageResource(R.drawable.ic_ad_expand)
            }
        }
    }
}
