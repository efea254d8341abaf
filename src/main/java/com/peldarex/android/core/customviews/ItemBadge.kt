/*
 * Builds a small badge view in code from a BadgeStyle. RESTRICTED shows the style's image. Any
 * other style shows text: the price for SALE when one is given, and the style's string otherwise.
 * The style also supplies the background and text colour, and the size option supplies the text
 * size. Rendering is skipped in the layout editor, but priority is set in every case: NEW 1, SALE
 * 2, PROMOTED 3 and anything else 0.
 */
package com.peldarex.android.core.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.compat.ViewUtils
import app.resources3.BadgeStyle
import app.resources3.FontRes
import app.resources3.TextSizeOption

@SuppressLint("ViewConstructor")
class ItemBadge(context: Context, val type: BadgeStyle, size: TextSizeOption, price: String?) : FrameLayout(context) {
    val priority: Int

    init {
        // In edit mode no background, params, padding or child is set, so previews show an empty
        // badge.
        if (!isInEditMode) {
            setBackgroundResource(type.backgroundResource)
            // These params belong to the badge itself, centring it and leaving 6 dp to its right;
            // they are set before it is added to any parent.
            with(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)) {
                rightMargin = ViewUtils.dpToPx(this@ItemBadge, 6.0F)
                gravity = Gravity.CENTER
                layoutParams = this
            }

            // contentResource is used as a drawable in this branch but as a string resource in the
            // text branch, so each style's resource has to match the branch it takes.
            if (type == BadgeStyle.RESTRICTED) {
                val imageView = ImageView(context)

                with(imageView) {
                    setImageResource(type.contentResource)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                }

                // Image badges get 2 dp of vertical padding only, while text badges below get 6 dp
                // horizontal and 1 dp vertical padding.
                val padding = ViewUtils.dpToPx(this, 2.0F)
                setPadding(0, padding, 0, padding)

                addView(imageView)
            } else {
                val textView = TextView(context)
                with(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)) {
                    gravity = Gravity.CENTER
                    textView.layoutParams = this
                }
                with(ResourcesCompat.getFont(context, FontRes.mabry_bold)) {
                    textView.typeface = this
                }
                // A SALE badge with a null price falls back to the style's string.
                if (type == BadgeStyle.SALE && price != null) {
                    textView.text = price
                } else {
                    textView.setText(type.contentResource)
                }

                val textSize = size.textSizeResource
                // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX
                // to avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(textSize))
                textView.setTextColor(ContextCompat.getColor(context, type.textColorResource))
                addView(textView)

                val horizontalPadding = ViewUtils.dpToPx(this, 6.0F)
                val verticalPadding = ViewUtils.dpToPx(this, 1.0F)
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            }
        }

        priority = when (type) {
            BadgeStyle.NEW -> 1
            BadgeStyle.SALE -> 2
            BadgeStyle.PROMOTED -> 3
            else -> 0
        }
    }
}
