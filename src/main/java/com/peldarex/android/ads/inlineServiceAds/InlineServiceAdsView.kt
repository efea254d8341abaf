/*
 * Shows a tappable title bar that expands or collapses a content section with a 300 ms height
 * animation and swaps the arrow icon to match. Construction inflates the layout, wires the title
 * tap to toggleContent and sets the content to 1 px, which the toggle treats as collapsed. The
 * first toggle measures and caches the content's natural height. Each toggle cancels any running
 * animator and animates from the current height. Listeners write each value into the layout
 * params, and a finished expand switches to wrap content.
 */
package com.peldarex.android.ads.inlineServiceAds

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peldarex.android.R

class InlineServiceAdsView : FrameLayout {

    lateinit var adView: InlineServiceAd

    /**
     * Last started height animator, kept so the next toggle can cancel it first; null until the
     * first toggle.
     */
    private var currentAnimator : Animator? = null
    /**
     * Natural content height in px, cached on the first toggle; -1 means not yet measured.
     */
    private var expandedHeight: Int = -1

    /**
     * Every constructor ends in initViews, so the view is inflated and collapsed whether built in
     * code or from XML.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.inline_service_ads_view, this)

        findViewById<ConstraintLayout>(R.id.titleContainer).setOnClickListener {
            toggleContent(this)
        }

        // Start collapsed
        val contentContainer = findViewById<ConstraintLayout>(R.id.contentContainer)
        val layoutParams = contentContainer.layoutParams as ConstraintLayout.LayoutParams
        // Height 1 rather than 0 marks collapsed, since toggleContent expands whenever the height
        // is at most 1.
        layoutParams.height = 1
        findViewById<ConstraintLayout>(R.id.contentContainer).layoutParams = layoutParams

        findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.ic_arrow_down)
    }

    private fun toggleContent(view: InlineServiceAdsView) {
        // Measure the full content height once, on first toggle
        if (expandedHeight < 0) {
            // Exact current width with no height limit yields the height the content needs; e.g.
            // 240 px makes expands animate 1 to 240.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                findViewById<ConstraintLayout>(R.id.contentContainer).width,
                View.MeasureSpec.EXACTLY
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            findViewById<ConstraintLayout>(R.id.contentContainer).measure(widthSpec, heightSpec)
            expandedHeight = findViewById<ConstraintLayout>(R.id.contentContainer).measuredHeight
        }

        // Any height above 1, even partway through an expand, counts as open and collapses from
        // where it is.
        if (findViewById<ConstraintLayout>(R.id.contentContainer).height > 1) {
            currentAnimator?.apply {
                if (isRunning) {
                    // Cancelling keeps two animators from writing the height at once; cancelling
                    // an expand also runs its end listener, whose wrap-content setting the new
                    // animator's updates overwrite.
                    cancel()
                }
            }
            val animator = ValueAnimator.ofInt(findViewById<ConstraintLayout>(R.id.contentContainer).height, 1).apply {
                addUpdateListener(HeightCollapseListener(view))
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }
            animator.start()
            currentAnimator = animator
            findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.ic_arrow_down)
        } else {
            currentAnimator?.apply {
                if (isRunning) {
                    cancel()
                }
            }
            // Starts from the current height, usually 1 but partial if a collapse was interrupted.
            val animator = ValueAnimator.ofInt(findViewById<ConstraintLayout>(R.id.contentContainer).height, expandedHeight).apply {
                addUpdateListener(HeightExpandListener(view))
                addListener(ExpandEndListener(view))
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }
            animator.start()
            currentAnimator = animator
            findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.ic_arrow_up)
        }
    }

    /**
     * Reassigning the params after each animated value makes the view request a new layout at that
     * height.
     */
    private class HeightCollapseListener(private val view: InlineServiceAdsView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            val height = valueAnimator.animatedValue as Int
            val layoutParams =
                view.findViewById<ConstraintLayout>(R.id.contentContainer).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = height
            view.findViewById<ConstraintLayout>(R.id.contentContainer).layoutParams = layoutParams
        }
    }

    private class HeightExpandListener(private val view: InlineServiceAdsView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            val height = valueAnimator.animatedValue as Int
            val layoutParams =
                view.findViewById<ConstraintLayout>(R.id.contentContainer).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = height
            view.findViewById<ConstraintLayout>(R.id.contentContainer).layoutParams = layoutParams
        }
    }

    // Once expanded, let the content wrap so later size changes are not clipped
    private class ExpandEndListener(private val view: InlineServiceAdsView) : AnimatorListenerAdapter() {
        /**
         * Also runs when an expand is cancelled, because ValueAnimator calls onAnimationEnd after
         * a cancel.
         */
        override fun onAnimationEnd(animation: Animator) {
            val layoutParams =
                view.findViewById<ConstraintLayout>(R.id.contentContainer).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            view.findViewById<ConstraintLayout>(R.id.contentContainer).layoutParams = layoutParams
        }
    }

    /**
     * A tap calls performClick with "body" on the given ad's view.
     */
    class BodyClickListener(private val adView: InlineServiceAd) : OnClickListener {
        override fun onClick(v: View) {
            adView.view.performClick("body")
        }
    }
}
