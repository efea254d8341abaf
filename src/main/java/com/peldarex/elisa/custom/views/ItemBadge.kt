/*
 * Builds a badge whose look comes from BadgeType and BadgeSize. RESTRICTED shows an icon from the
 * type's content resource, and every other type shows bold text. The type sets the background and
 * text colour, while the size sets only the text size. A priority number is also derived from the
 * type.
 */
package com.peldarex.elisa.custom.views

import app.compat.ViewUtils as ViewUnits
import com.peldarex.android.ui.customviews.ItemBadge.BadgeSize
import com.peldarex.android.ui.customviews.ItemBadge.BadgeType
import app.resources10.FontResIds as FontRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 1)
class ItemBadge(
    context: Context, type: BadgeType, size: BadgeSize, salePercent: String?
) : FrameLayout(context) {

    val priority: Int
    val badgeType: BadgeType

    companion object {
        /**
         * Forwards its arguments unchanged to the constructor.
         */
        fun create(context: Context, type: BadgeType, size: BadgeSize, salePercent: String?) =
            ItemBadge(context, type, size, salePercent)
    }

    init {
        this.badgeType = type
        // In the layout editor, no child views or styling are built; only badgeType and priority
        // are set.
        if (!isInEditMode) {
            setBackgroundResource(type.backgroundResource)
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

            // Gives the badge a right margin from ViewUnits.dpToPx(this, 6.0f) and centres it in
            // its parent.
            layoutParams.rightMargin = ViewUnits.dpToPx(this, 6.0f)
            layoutParams.gravity = Gravity.CENTER
            // Set before the badge has a parent, so a parent that adds it without params keeps
            // these margins and this gravity.
            setLayoutParams(layoutParams)

            if (type == BadgeType.RESTRICTED) {
                val icon = ImageView(context)
                icon.setImageResource(type.contentResource)
                icon.scaleType = ImageView.ScaleType.CENTER_INSIDE

                // An icon badge gets vertical padding only.
                val paddingV = ViewUnits.dpToPx(this, 2.0f)
                setPadding(0, paddingV, 0, paddingV)
                addView(icon)
            } else {
                val label = TextView(context)
                val textParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                textParams.gravity = Gravity.CENTER
                label.setLayoutParams(textParams)

                label.typeface = ResourcesCompat.getFont(label.context, FontRes.mabry_bold)
                // A SALE badge with no salePercent falls back to the type's own text resource,
                // like the other types.
                if (type == BadgeType.SALE && salePercent != null) {
                    label.text = salePercent
                } else {
                    label.setText(type.contentResource)
                }

                val fontSizeRes = size.textSizeResource
                // getDimension already returns pixels, so the size is given in PX units to avoid
                // scaling it a second time.
                label.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    label.resources.getDimension(fontSizeRes)
                )
                label.setTextColor(ContextCompat.getColor(context, type.textColorResource))

                // A text badge gets 6-unit horizontal and 1-unit vertical padding, each from
                // ViewUnits.dpToPx.
                val paddingH = ViewUnits.dpToPx(this, 6.0f)
                val paddingV = ViewUnits.dpToPx(this, 1.0f)

                setPadding(paddingH, paddingV, paddingH, paddingV)
                addView(label)
            }
        }
        // NEW is 1, SALE is 2, PROMOTED is 3, and every other type is 0. This is set even in edit
        // mode.
        this.priority = when (type) {
            BadgeType.NEW -> 1
            BadgeType.SALE -> 2
            BadgeType.PROMOTED -> 3
            else -> 0
        }
    }
}
