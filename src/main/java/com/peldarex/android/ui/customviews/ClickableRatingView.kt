/*
 * A horizontal row of five star images that shows a rating rounded to the nearest half star and
 * lets the user set a whole-star rating by tapping. The constructor reads the optional star size
 * and trailing padding, inflates the stars and routes every star tap to onStarClicked. After XML
 * inflation, setupStars gives each star its index as a tag and draws the stars. setRating stores
 * the value, redraws through refreshStars and updateStar, and passes the value to the listener.
 * When the view is not clickable or not enabled, taps go to the listener given to
 * setOnClickListener instead of changing the rating.
 */
package com.peldarex.android.ui.customviews

import com.peldarex.android.R
import com.peldarex.android.R.styleable as ViewStyleables

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.peldarex.android.ui.item.fragment.ShpRatingFragment

class ClickableRatingView : LinearLayout, View.OnClickListener {

    private var rating: Double = 0.toDouble()
    private var ratingListener: RatingListener? = null

    private lateinit var star1: ImageView
    private lateinit var star2: ImageView
    private lateinit var star3: ImageView
    private lateinit var star4: ImageView
    private lateinit var star5: ImageView

    @DrawableRes
    private var unselectedDrawableResourceId = R.drawable.star_unselected
    @DrawableRes
    private var selectedDrawableResourceId = R.drawable.star_selected_new
    @ColorRes
    private var unselectedColorResourceId = R.color.white_twenty_percent
    @ColorRes
    private var selectedColorResourceId = R.color.white

    /**
     * A value of -1 means the attribute was not set, and the layout's own sizes and padding are
     * kept.
     */
    private var starSize = -1
    private var starPaddingEnd = -1

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode && attrs != null) {
            val attributes = context!!.obtainStyledAttributes(attrs, ViewStyleables.ClickableRatingView)
            // Index 1 of the styleable holds the star size and index 0 holds the trailing padding.
            starSize = attributes.getDimension(1, -1f).toInt()
            starPaddingEnd = attributes.getDimension(0, -1f).toInt()
            attributes.recycle()
        }

        orientation = LinearLayout.HORIZONTAL
        isBaselineAligned = false
        val view = View.inflate(context, R.layout.view_clickable_rating, this)
        star1 = view.findViewById(R.id.ClickableRatingView_star1)
        star2 = view.findViewById(R.id.ClickableRatingView_star2)
        star3 = view.findViewById(R.id.ClickableRatingView_star3)
        star4 = view.findViewById(R.id.ClickableRatingView_star4)
        star5 = view.findViewById(R.id.ClickableRatingView_star5)

        // All five stars call the same method; the tapped star tells which one was hit.
        star1.setOnClickListener { onStarClicked(it) }
        star2.setOnClickListener { onStarClicked(it) }
        star3.setOnClickListener { onStarClicked(it) }
        star4.setOnClickListener { onStarClicked(it) }
        star5.setOnClickListener { onStarClicked(it) }
    }

    /**
     * The tags set here are read as Int by onStarClicked and updateStar, so this must run before
     * any redraw or tap; onFinishInflate calls it.
     */
    fun setupStars() {

        if (isClickable) {
            super.setOnClickListener(this)
        }

        star1.tag = 0
        star2.tag = 1
        star3.tag = 2
        star4.tag = 3
        star5.tag = 4

        refreshStars()
    }

    fun onStarClicked(v: View) {
        if (isClickable && isEnabled) {
            // A tag is a zero-based index, so tapping the third star (tag 2) sets the rating to 3.
            val selectedRating = (v.tag as Int) + 1
            setRating(selectedRating.toDouble())
        } else {
            // Taps on a view that is not clickable or not enabled reach the user's click listener
            // through onClick instead.
            onClick(this)
        }
    }

    /** Told of every rating set on the view; the rating screen is the one listener. */
    interface RatingListener {
        fun updateRatingUi(rating: Double)

        fun submitRating(notRate: Boolean)
    }

    fun refreshStars() {
        // updateStar reads the field rather than a parameter, so the field is changed for the
        // drawing below and restored on the last line.
        val rating = this.rating
        // round the fractional part to 0, 0.5 or 1
        var rest = rating % 1
        rest = when {
            // For 2.2 the rest is 0.0 and two full stars are drawn; for 2.5 it is 0.5 and the
            // third star is drawn half full.
            rest <= 0.25 -> 0.0
            rest > 0.25 && rest <= 0.75 -> 0.5
            rest > 0.75 -> 1.0
            else -> rest
        }
        // The stored rating is raised by one while the stars are drawn, so its integer part counts
        // the rounded-up star. For example, 3.8 is drawn as 4.8 and shows four full stars.
        if (rest == 1.0) {
            this.rating = rating + rest
        }
        updateStar(star1, rest)
        updateStar(star2, rest)
        updateStar(star3, rest)
        updateStar(star4, rest)
        updateStar(star5, rest)
        this.rating = rating
    }

    fun updateStar(star: ImageView, rest: Double) {
        val tag = star.tag as Int
        // A star is full when its index is below the integer part of the rating, half full only at
        // that index with a rest of 0.5, and empty otherwise.
        if (tag < rating.toInt()) {
            star.setImageResource(selectedDrawableResourceId)
            star.setColorFilter(ContextCompat.getColor(context, selectedColorResourceId), PorterDuff.Mode.SRC_ATOP)
            star.setTag(R.id.stepView_star_state, "selected_star")
        } else if (tag == rating.toInt() && rest == 0.5) {
            star.setImageResource(R.drawable.star_half_selected_new)
            star.clearColorFilter()
            star.setTag(R.id.stepView_star_state, "half_selected_star")
        } else {
            star.setImageResource(unselectedDrawableResourceId)
            star.setColorFilter(ContextCompat.getColor(context, unselectedColorResourceId), PorterDuff.Mode.SRC_ATOP)
            star.setTag(R.id.stepView_star_state, "unselected_star")
        }

        if (starSize != -1) {
            val layoutParams = star.layoutParams
            layoutParams.width = starSize
            layoutParams.height = starSize
            star.layoutParams = layoutParams
        }

        // The last star (tag 4) gets no trailing padding. The padding is set on the star's parent,
        // not on the star.
        if (tag < 4 && starPaddingEnd != -1) {
            (star.parent as ViewGroup).setPadding(0, 0, starPaddingEnd, 0)
        }
    }

    override fun onClick(v: View) {
        // The star click handler calls this, and so does the view itself when setupStars
        // registered it. It reports the tap only while the stars can't change the rating.
        if (!isClickable || !isEnabled) {
            userClickListener?.onClick(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupStars()
    }

    private var userClickListener: View.OnClickListener? = null

    override fun setOnClickListener(l: View.OnClickListener?) {
        val clickableBefore = isClickable
        // The platform setter makes the view clickable, so the earlier value is restored;
        // otherwise adding a listener would let the stars change the rating.
        super.setOnClickListener(l)
        isClickable = clickableBefore
        userClickListener = l
    }

    fun setRating(rating: Double) {
        this.rating = rating
        this.refreshStars()
        // The listener is cast to ShpRatingFragment, so any other kind of listener throws a
        // ClassCastException here.
        ratingListener?.let { it as ShpRatingFragment; it.updateRatingUi(rating) }
    }

    /** The rating shown, as set by setRating or a star click. */
    val ratingValue: Double
        get() = rating

    fun setRatingListener(listener: RatingListener?) {
        this.ratingListener = listener
    }

    /**
     * These resource setters take effect only on the next refreshStars or setRating.
     */
    fun setUnselectedDrawableResourceId(@DrawableRes drawableResourceId: Int) {
        this.unselectedDrawableResourceId = drawableResourceId
    }

    fun setSelectedDrawableResourceId(@DrawableRes drawableResourceId: Int) {
        this.selectedDrawableResourceId = drawableResourceId
    }

    fun setUnselectedColorResourceId(@ColorRes colorResourceId: Int) {
        this.unselectedColorResourceId = colorResourceId
    }

    fun setSelectedColorResourceId(@ColorRes colorResourceId: Int) {
        this.selectedColorResourceId = colorResourceId
    }

    companion object {
        val defaultRating = 0
    }
}
