/*
 * Dismissible banner that stays hidden until setupBanner fills in a title, an optional body, an
 * icon and a background colour. The binding is created in a property initializer, so it exists
 * before any constructor body calls initViews. The icon comes from a shared name-to-drawable map,
 * or, when no icon name is given, from a placeholder picked by the interested-user count.
 */
package com.peldarex.elisa.custom.views

import layouts.ChooseLocationBinding
import numbers.BigDecimalUtils
import app.resources10.DrawableResources as DrawableRes
import res.IconMap
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.bumptech.glide.b

@StabilityInferred(parameters = 0)
class BannerView : LinearLayout {
    /**
     * Inflated with this view as parent, so the layout's views attach during construction.
     */
    val binding = ChooseLocationBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this
    )

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    fun initViews() {
        // Starts hidden, and only setupBanner shows it. The close button hides it again without
        // clearing any content.
        visibility = View.GONE
        orientation = VERTICAL
        binding.bannerCloseButton.setOnClickListener {
            visibility = View.GONE
        }
    }

    fun setupBanner(
        bannerTitle: String,
        bannerBody: String?,
        interestedUsers: Int,
        icon: String?,
        bgColor: String?,
        showEmptySpace: Boolean = false
    ) {
        visibility = View.VISIBLE
        val bannerInfoBinding = binding
        b.Y(bannerInfoBinding.bannerEmptyView, showEmptySpace)
        // Icon choice by example: a name missing from the map gives the sparkle logo. A null icon
        // with interestedUsers 2 gives the two-user placeholder, while 0, negatives or 5 give the
        // three-user one.
        bannerInfoBinding.bannerIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                icon?.let { iconResourceMap[icon] ?: DrawableRes.ic_shparkles_logo }
                    ?: when (interestedUsers) {
                        1 -> DrawableRes.one_user_placeholder
                        2 -> DrawableRes.two_user_placeholder
                        else -> DrawableRes.three_user_placeholder
                    }
            )
        )
        bannerInfoBinding.bannerTitle.text = bannerTitle
        // An empty or null body leaves the body view's text and visibility as an earlier call or
        // the layout set them.
        if (!bannerBody.isNullOrEmpty()) {
            bannerInfoBinding.bannerBody.run {
                text = bannerBody
                visibility = View.VISIBLE
            }
        }
        // If the colour string can't be parsed, the background keeps its current colour.
        BigDecimalUtils.parseColorOrNull(bgColor.orEmpty())?.let { color ->
            bannerInfoBinding.bannerBackground.setBackgroundColor(color.toInt())
        }
    }

    companion object {

        /**
         * Built once, on first access, from IconMap.INSTANCE, and shared by all banners.
         */
        val iconResourceMap: Map<String, Int> by lazy(IconMap.INSTANCE)
    }
}
