/*
 * Compound view showing a selling option pill, a status label with an icon and a description,
 * inflated through a view binding. Pill colours come from styled attributes at construction.
 * setupStatus switches the label, icon and container opacity between the enabled and disabled
 * looks.
 */
package com.peldarex.elisa.listing.buyer_options

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.peldarex.android.core.customviews.pill.PillViewWithLayout
import viewbinding.BlockReportBinding
import app.resources9.ColorResources as ListingColors
import app.resources10.DrawableResources as ListingDrawables
import app.resources10.ViewIds as ListingStrings
import com.peldarex.android.R.styleable as ListingStyleables

class SellingOptionView : ConstraintLayout {
    /**
     * Initialised before every constructor body runs, so applyAttributes can already use the
     * binding.
     */
    private val binding = BlockReportBinding.inflate(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    /**
     * When the attributes are not set, the pill uses a black background and white text; the
     * TypedArray is recycled after both reads.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        val attributes = getContext().obtainStyledAttributes(attrs, ListingStyleables.SellingOptionView, 0, 0)
        val pillColorBackgroundId = attributes.getResourceId(
            ListingStyleables.SellingOptionView_pill_background_color,
            ListingColors.shp_main_color_black
        )
        (binding.sellingOptionPill as PillViewWithLayout).setUpBackground(pillColorBackgroundId)
        val pillColorTextId = attributes.getResourceId(
            ListingStyleables.SellingOptionView_pill_text_color,
            ListingColors.white
        )
        (binding.sellingOptionPill as PillViewWithLayout).setTextColor(pillColorTextId)
        attributes.recycle()
    }

    /**
     * true shows the enabled text with a check icon at full opacity; false shows the disabled text
     * with a close icon and dims the container to 40%.
     */
    fun setupStatus(status: Boolean) {
        when (status) {
            true -> {
                (binding.sellingOptionStatus as TextView).text = resources.getString(ListingStrings.enabled)
                    (binding.sellingOptionStatus as TextView).setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(getContext(), ListingDrawables.ic_check_grey), null, null, null)
                (binding.sellingOptionViewContainer as ConstraintLayout).alpha = 1.0f
            }
            false -> {
                (binding.sellingOptionStatus as TextView).text = resources.getString(ListingStrings.disabled)
                (binding.sellingOptionStatus as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), ListingDrawables.ic_close_grey), null, null, null
                )
                // The true branch does not reverse this call, so a view that is disabled and then
                // enabled keeps its effect on the description.
                com.bumptech.glide.b.Y(binding.sellingOptionDescription as TextView, false)
                (binding.sellingOptionViewContainer as ConstraintLayout).alpha = 0.4f
            }
        }
    }
}
