/*
 * Custom LinearLayout that shows a dismissible banner with an icon, a title, an optional body and
 * an optional background colour. It starts hidden. setupBanner makes it visible and fills the
 * bound views, and a click on the sixth view hides it again. The icon comes from a fixed
 * name-to-drawable table when an icon name is given. Otherwise a placeholder is chosen from the
 * interested-user count.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.compat.ViewUtils as HexColors
import app.helpers.createUnsafeLazy
import app.resources3.DrawableResources
import com.peldarex.android.R
import app.ui.binding3.LayoutVariantBinding
import app.util.CommonUtils

class BannerView : LinearLayout {
    /**
     * The property initializer runs before the init block, so the binding exists when initViews
     * uses it, whichever constructor was called.
     */
    val binding = LayoutVariantBinding.inflateBanner((getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        initViews()
    }

    private fun initViews() {
        visibility = View.GONE
        orientation = VERTICAL
        (binding.sixthView as ImageView).setOnClickListener {
            // Tapping the sixth view hides the whole banner, and a later setupBanner call makes it
            // visible again.
            visibility = View.GONE
        }
    }

    fun setupBanner(
        bannerTitle: String,
        bannerBody: String?,
        interestedUsers: Int,
        icon: String?,
        bgColor: String?,
        showEmptySpace: Boolean = false,
    ) {
        visibility = View.VISIBLE

        CommonUtils.setVisibleOrGone(binding.fifthView, showEmptySpace)

        // An unknown icon name falls back to the sparkles logo: "tag" gets its grey tag drawable,
        // while "heart" gets the logo. With no icon, counts 1 and 2 pick their own placeholders,
        // and every other count, including 0 or a negative one, picks the three-user placeholder.
        val resourceId = if (icon != null) {
            iconMap[icon] ?: DrawableResources.ic_shparkles_logo
        } else {
            when (interestedUsers) {
                1 -> DrawableResources.one_user_placeholder
                2 -> DrawableResources.two_user_placeholder
                else -> DrawableResources.three_user_placeholder
            }
        }

        // If getDrawable returns null, the first view's image is cleared.
        val drawable: Drawable? = ContextCompat.getDrawable(context, resourceId)
        (binding.firstView as ImageView).setImageDrawable(drawable)

        (binding.thirdView as TextView).text = bannerTitle

        // A null or empty body leaves the second view's text and visibility as they were before
        // this call.
        if (bannerBody != null && bannerBody.toCharArray().isNotEmpty()) {
            (binding.secondView as TextView).apply {
                text = bannerBody
                visibility = View.VISIBLE
            }
        }

        // When parseHexColor returns null, the fourth view keeps its current background.
        val color = HexColors.parseHexColor(bgColor ?: "")
        if (color != null) {
            (binding.fourthView as ConstraintLayout).setBackgroundColor(color)
        }
    }

    companion object {
        /**
         * Maps the icon names setupBanner accepts to drawables. "shparkles" maps to the same logo
         * that is used as the fallback.
         */
        private val iconMap: Map<String, Int> by createUnsafeLazy {
            mapOf(
                "save" to R.drawable.ic_shparkles_bookmark_grey,
                "candle" to R.drawable.ic_shparkles_candle_grey,
                "calendar" to R.drawable.ic_shparkles_calendar_grey,
                "checkmark" to R.drawable.ic_shparkles_checkmark_grey,
                "eye" to R.drawable.ic_shparkles_eye_grey,
                "flash" to R.drawable.ic_shparkles_flash_grey,
                "info" to R.drawable.ic_shparkles_info_grey,
                "plus" to R.drawable.ic_shparkles_plus_grey,
                "shparkles" to DrawableResources.ic_shparkles_logo,
                "stars" to R.drawable.ic_shparkles_stars_grey,
                "tag" to R.drawable.ic_shparkles_tag_grey,
                "arrow_forward" to R.drawable.ic_shparkles_arrow_forward_grey,
                "arrow_upward" to R.drawable.ic_shparkles_arrow_upward_grey
            )
        }
    }
}
