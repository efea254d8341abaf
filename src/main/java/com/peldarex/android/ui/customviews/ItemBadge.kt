/*
 * Builds a small badge view for an item: a FrameLayout whose background, content and text color
 * come from BadgeType, and whose width, height and text size come from BadgeSize. All the work
 * happens in init. It picks layout params, then adds either one ImageView or one centered TextView
 * as the only child. The rank field gets a fixed integer for each type, even in the layout editor
 * preview.
 */
package com.peldarex.android.ui.customviews

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.peldarex.android.R

import app.compat.ViewUtils2.setTextSizeRes as applyTextSize
import app.compat.ViewUtils.dpToPx

class ItemBadge(context: Context, val badgeType: BadgeType, val badgeSize: BadgeSize) : FrameLayout(context) {

    /**
     * Each constant pairs a content resource with a background drawable, and the third argument
     * defaults to white text. PROMOTED, DELIVERY and RESTRICTED pass drawables as content and are
     * shown as images; the others are shown as text.
     */
    enum class BadgeType constructor(
            @DrawableRes val contentResource: Int,
            @DrawableRes val backgroundResource: Int,
            @ColorRes val textColorResource: Int = android.R.color.white) {
        PROMOTED(R.drawable.item_badge_promoted, R.drawable.item_badge_background_orange),
        NEW(R.string.badge_new, R.drawable.item_badge_background_blue),
        SOLD(R.string.badge_sold, R.drawable.item_badge_background_red, R.color.sold),
        FREE(R.string.badge_free, R.drawable.item_badge_background_transparent_red, R.color.free_text_color),
        INACTIVE(R.string.badge_inactive, R.drawable.item_badge_background_light_grey),
        SALE(R.string.badge_sale, R.drawable.item_badge_background_grey),
        DELIVERY(R.drawable.item_badge_delivery, R.drawable.item_badge_background_green),
        RESTRICTED(R.drawable.item_badge_restricted, R.drawable.rectangle_rounded_corners_sweet_salmon),
        ON_HOLD(R.string.on_hold, R.drawable.item_badge_background_red, R.color.sold)
    }

    /**
     * WRAP_WIDTH puts ViewGroup.LayoutParams.WRAP_CONTENT in the width slot. Init checks for it by
     * identity instead of resolving that slot as a dimension.
     */
    enum class BadgeSize constructor(
            @DimenRes val widthResource: Int,
            @DimenRes val heightResource: Int,
            @DimenRes val textSizeResource: Int) {
        MEDIUM(R.dimen.item_badge_medium_width, R.dimen.item_badge_medium_height, R.dimen.item_badge_medium_text_size),
        LARGE(R.dimen.item_badge_large_width, R.dimen.item_badge_large_height, R.dimen.item_badge_large_text_size),
        WRAP_WIDTH(ViewGroup.LayoutParams.WRAP_CONTENT, R.dimen.item_badge_medium_height, R.dimen.item_badge_medium_text_size)
    }

    val rank: Int

    init {

        // In the layout editor preview no background, params or child is set, so the badge draws
        // as an empty frame there.
        if (!isInEditMode) {
            setBackgroundResource(badgeType.backgroundResource)
            val layoutParams: LinearLayout.LayoutParams
            // Width, traced: NEW at LARGE gets the large width dimension, SALE at WRAP_WIDTH wraps
            // its content, and INACTIVE or ON_HOLD wrap at any size. Height always comes from
            // badgeSize.
            when (badgeType) {
                BadgeType.INACTIVE, BadgeType.ON_HOLD -> {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, this.resources.getDimension(badgeSize.heightResource).toInt())

                    // For inactive, we just want some padding
                    val padding = dpToPx(this, 4f)
                    setPadding(padding, 0, padding, 0)
                }
                else -> {
                    // For everything else use given sizes
                    layoutParams = LinearLayout.LayoutParams(if (badgeSize === BadgeSize.WRAP_WIDTH) ViewGroup.LayoutParams.WRAP_CONTENT else this.resources.getDimension(badgeSize.widthResource).toInt(),
                            this.resources.getDimension(badgeSize.heightResource).toInt())
                }
            }
            // The 9dp right margin sits on LinearLayout params, so it takes effect when the parent
            // is a LinearLayout.
            layoutParams.rightMargin = dpToPx(this, 9f)
            this.layoutParams = layoutParams
            // Only these three types carry drawable content. They never reach the INACTIVE/ON_HOLD
            // branch, so the 1dp vertical padding replaces no side padding.
            if (badgeType === BadgeType.PROMOTED || badgeType === BadgeType.DELIVERY
                    || badgeType === BadgeType.RESTRICTED) {
                val image = ImageView(context)
                image.setImageResource(badgeType.contentResource)
                image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                val imagePadding = dpToPx(this, 1f)
                this.setPadding(0, imagePadding, 0, imagePadding)
                this.addView(image)
            } else {
                // For example, FREE at MEDIUM gets the medium text size and free_text_color, while
                // NEW gets the white default.
                val text = TextView(context)
                val textViewLayoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                textViewLayoutParams.gravity = Gravity.CENTER
                text.layoutParams = textViewLayoutParams
                text.typeface = ResourcesCompat.getFont(context, R.font.basier_square_bold)
                text.setText(badgeType.contentResource)
                applyTextSize(text, badgeSize.textSizeResource)
                text.setTextColor(ContextCompat.getColor(context, badgeType.textColorResource))
                this.addView(text)
            }
        }

        // The when has no else, so a new BadgeType fails to compile until it gets a rank here.
        // PROMOTED is 4, SALE 3, NEW 2, FREE 1 and all others 0.
        rank = when (badgeType) {
            ItemBadge.BadgeType.SOLD, ItemBadge.BadgeType.ON_HOLD -> 0
            ItemBadge.BadgeType.PROMOTED -> 4
            ItemBadge.BadgeType.NEW -> 2
            ItemBadge.BadgeType.SALE -> 3
            ItemBadge.BadgeType.DELIVERY -> 0
            ItemBadge.BadgeType.RESTRICTED -> 0
            ItemBadge.BadgeType.INACTIVE -> 0
            ItemBadge.BadgeType.FREE -> 1
        }
    }

    companion object {

        /**
         * JvmStatic lets Java call ItemBadge.create directly, not through Companion.
         */
        @JvmStatic
        fun create(context: Context, type: BadgeType, size: BadgeSize): ItemBadge {
            return ItemBadge(context, type, size)
        }
    }
}
