/*
 * Lays out a row of five tappable star images and tracks which one is selected. initAttributes
 * sets the row direction and spacing, builds the stars from the size, gap and empty-image
 * attributes, and tags each with its index. setRatingValue takes a 1-based rating, while the view
 * keeps the 0-based selectedIndex. Both it and a tap remember the previous index and repaint only
 * the stars between the old and new selection. Taps report the 1-based rating to the
 * IndexListener.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import kotlin.math.max
import app.resources3.ColorResources
import app.resources3.DrawableResources
import app.resources3.IndexListener
import com.peldarex.android.R.styleable as StyleableResources

class RatingFlexbox : FlexboxLayout, View.OnClickListener {

    /**
     * 0-based index of the last filled star, -1 when none is filled; previousIndex holds the value
     * before the latest change so updateStarImages knows which range to repaint.
     */
    private var selectedIndex = -1
    private var previousIndex = -1

    /**
     * The selected star's 0-based index, -1 while none is selected.
     */
    val selectedRating: Int
        get() = selectedIndex
    private var emptyStarImage = DrawableResources.ic_shparkle_empty
    private var onStarClickListener: IndexListener? = null

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        setFlexDirection(FlexDirection.ROW)
        setJustifyContent(JustifyContent.SPACE_BETWEEN)
        setShowDivider(SHOW_DIVIDER_MIDDLE)
        val typedArray = context.obtainStyledAttributes(
            attrs, StyleableResources.RatingFlexbox
        )
        try {
            val spaceBetweenStars = typedArray.getDimensionPixelSize(
                StyleableResources.RatingFlexbox_spaceBetweenStars, 0
            )
            // Dividers show only between children, so this transparent shape's intrinsic width
            // becomes the gap between neighbouring stars.
            val drawable = ShapeDrawable().apply {
                paint.color = ContextCompat.getColor(
                    context,
                    ColorResources.full_transparent
                )
                intrinsicWidth = spaceBetweenStars
            }
            setDividerDrawable(drawable)

            // Read before the stars are created so each starts with this image; the same value
            // later repaints stars that lose their selection.
            emptyStarImage = typedArray.getResourceId(
                StyleableResources.RatingFlexbox_emptyStarImage,
                DrawableResources.ic_shparkle_empty
            )

            // The default 56 is in pixels, not dp, since getDimensionPixelSize returns its default
            // unchanged.
            val starSize = typedArray.getDimensionPixelSize(
                StyleableResources.RatingFlexbox_starSize, 56
            )
            for (i in 0..4) {
                ImageView(context).apply {
                        layoutParams = FlexboxLayout.LayoutParams(starSize, starSize)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setBackgroundResource(emptyStarImage)
                        // The star's index is kept in its tag
                        tag = i
                        setOnClickListener(this@RatingFlexbox)
                }.also {
                    addView(it)
                }
            }
        } finally {
            typedArray.recycle()
        }
    }

    fun setRatingValue(value: Int) {
        // Example: with two stars filled (selectedIndex 1), setRatingValue(4) sets selectedIndex 3
        // and fills stars 1 to 3; a later setRatingValue(2) moves 3 to 1 and empties stars 3 down
        // to 2. A value of 0 selects no star.
        val newIndex = value - 1
        previousIndex = selectedIndex
        selectedIndex = newIndex
        val isIncrease = selectedIndex >= previousIndex
        updateStarImages(isIncrease)
    }

    /**
     * Repaints only the changed range: filling runs from the old index, or 0, up to the new one;
     * emptying runs from the old index down to just above the new one.
     */
    private fun updateStarImages(isIncrease: Boolean) {
        if (isIncrease) {
            val start = max(0, previousIndex)
            val end = selectedIndex
            for (i in start..end) {
                getChildAt(i).setBackgroundResource(DrawableResources.ic_shparkle_filled)
            }
        } else {
            val start = max(0, previousIndex)
            val end = selectedIndex + 1
            for (i in start downTo end) {
                getChildAt(i).setBackgroundResource(emptyStarImage)
            }
        }
    }

    override fun onClick(view: View) {
        // The tag gives the tapped star's 0-based index, which becomes the selection; the listener
        // receives it plus one, so tapping the third star reports 3.
        onStarClickListener?.onItemSelected(((view.tag as Int).also {
            previousIndex = selectedIndex
            selectedIndex = it
            updateStarImages(selectedIndex >= previousIndex)
        }) + 1)
    }

    fun setOnStarClick(onStarClick: IndexListener?) {
        onStarClickListener = onStarClick
    }
}
