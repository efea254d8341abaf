/*
 * Fills a carousel placeholder layout with fifteen copies of a placeholder item at construction
 * time, adding each to the inflated root LinearLayout.
 */
package com.peldarex.android.core.customviews.discoverplaceholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ui.binding3.MultiLayoutBinding
import com.peldarex.android.core.R

class ItemCarouselPlaceholderView : FrameLayout {
    val binding = MultiLayoutBinding.inflateCarouselPlaceholder(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this
    )

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    init {
        addPlaceholderItems()
    }

    private fun addPlaceholderItems() {
        for (i in 1..15) {
            // Inflated without a parent, so no layout params come from the XML root; params are
            // set below only where a margin is needed.
            val inflatedView = View.inflate(
                context,
                R.layout.item_placeholder_carousel,
                null
            )
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The first item sits flush at the start; each later one is offset from its neighbour,
            // so items 2 to 15 get the margin.
            if (i > 1) {
                layoutParams.marginStart = context.resources.getDimensionPixelOffset(R.dimen.carousel_item_decorator_distance)
                inflatedView.layoutParams = layoutParams
            }
            (binding.rootView as LinearLayout).addView(inflatedView)
        }
    }
}
