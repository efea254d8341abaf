/*
 * Draws a row of five clickable star images and fills or empties them to show a rating from 0 to
 * 5. applyAttributes lays the stars out with a transparent divider whose width sets the gap, and
 * tags each star with its index. setRating and star clicks both move selectedRating and
 * previousRating, which hold zero-based indexes, and updateStars then repaints only the stars
 * between the two.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.ids.ColorResources as ColorRes
import com.peldarex.android.R.drawable as DrawableIds
import app.OnStarClickListener
import com.peldarex.android.R.styleable as StyleableRes
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import kotlin.math.max

@StabilityInferred(parameters = 0)
class RatingFlexbox :
    FlexboxLayout,
    View.OnClickListener {
    /**
     * Zero-based index of the last filled star; -1 means none.
     */
    private var selectedRating = -1
    private var previousRating = -1

    @DrawableRes
    private var emptyStarImage = DrawableIds.ic_shparkle_empty
    private var onStarClickListener: OnStarClickListener? = null

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        flexDirection = FlexDirection.ROW
        justifyContent = JustifyContent.SPACE_BETWEEN
        showDivider = FlexboxLayout.SHOW_DIVIDER_MIDDLE

        val attributes = context.obtainStyledAttributes(attrs, StyleableRes.RatingFlexbox)
        try {
            val spaceBetweenStars =
                attributes.getDimensionPixelSize(StyleableRes.RatingFlexbox_spaceBetweenStars, 0)
            // The divider is an invisible shape used only for its width, which puts
            // spaceBetweenStars pixels between stars.
            val dividerDrawable = ShapeDrawable()
            dividerDrawable.paint.color =
                ContextCompat.getColor(context, ColorRes.full_transparent)
            dividerDrawable.intrinsicWidth = spaceBetweenStars
            setDividerDrawable(dividerDrawable)

            emptyStarImage = attributes.getResourceId(
                StyleableRes.RatingFlexbox_emptyStarImage,
                DrawableIds.ic_shparkle_empty
            )
            // The fallback of 56 is in pixels and applies when starSize is not set.
            val starSize = attributes.getDimensionPixelSize(StyleableRes.RatingFlexbox_starSize, 56)
            for (i in 0..4) {
                val star =
                    ImageView(context)
                star.layoutParams = FlexboxLayout.LayoutParams(starSize, starSize)
                star.scaleType = ImageView.ScaleType.FIT_CENTER
                star.setBackgroundResource(emptyStarImage)
                // onClick reads this zero-based index back as the new selectedRating.
                star.tag = i
                star.setOnClickListener(this)
                addView(star)
            }
        } finally {
            attributes.recycle()
        }
    }

    fun setRating(rating: Int) {
        previousRating = selectedRating
        selectedRating = rating - 1
        // Example: from no rating, setRating(3) gives previous -1 and selected 2, so stars 0 to 2
        // fill; setRating(1) then gives previous 2 and selected 0, so stars 2 and 1 empty and star
        // 0 stays filled. The rating must stay within 0 to 5, because only five stars exist.
        updateStars(selectedRating >= previousRating)
    }

    private fun updateStars(allLeft: Boolean) {
        if (allLeft) {
            // The range starts at the previous star, which is already filled, or at 0 when
            // previousRating is -1.
            for (i in max(0, previousRating)..selectedRating) {
                getChildAt(i).setBackgroundResource(DrawableIds.ic_shparkle_filled)
            }
        } else {
            for (i in max(0, previousRating) downTo (selectedRating + 1)) {
                getChildAt(i).setBackgroundResource(emptyStarImage)
            }
        }
    }

    override fun onClick(view: View) {
        // Until a listener is set, clicks change nothing, not even the stars; the listener
        // receives the one-based rating.
        onStarClickListener?.let {
            previousRating = selectedRating
            selectedRating = view.tag as Int
            updateStars(selectedRating >= previousRating)
            it.onStarClick(selectedRating + 1)
        }
    }

    fun setOnStarClick(onStarClick: OnStarClickListener?) {
        this.onStarClickListener = onStarClick
    }
}
