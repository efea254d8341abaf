package com.peldarex.android.feature.listing.buyeroptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding3.LayoutBinding as SellingOptionBinding
import com.peldarex.android.core.customviews.pill.PillViewWithLayout
import listing.R
import app.util.CommonUtils.Companion.setVisibleOrGone

class SellingOptionView : ConstraintLayout {
    /**
     * Property initializers run before the constructor bodies, so binding already exists when
     * applyAttributes runs.
     */
    val binding: SellingOptionBinding =
        SellingOptionBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    /**
     * Selling option view constructor
     * @param context passed to the super constructor without modification.
     * @param attrs View attributes defined in the applied .xml layout
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle) {
        applyAttributes(attrs)
    }

    /**
     * apply view attributes defined in [attrs]
     * - text color of the label, defaults to [R.color.white]
     * - background color of the label container, defaults to [R.color.shp_main_color_black]
     * @param attrs view attributes of defined .xml view
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SellingOptionView, 0, 0)
        // Reads resource ids, not resolved colors. The defaults apply when the attribute is absent
        // or attrs is null.
        val backgroundColor = ta.getResourceId(R.styleable.SellingOptionView_pill_background_color, R.color.shp_main_color_black)
        (binding.fourthView as PillViewWithLayout).setUpBackground(backgroundColor)
        val textColor = ta.getResourceId(R.styleable.SellingOptionView_pill_text_color, R.color.white)
        (binding.fourthView as PillViewWithLayout).setTextColor(textColor)
        // Recycled only after the last attribute read.
        ta.recycle()
    }

    /**
     * update the UI to reflect the [status]
     * @param status status of the option
     */
    fun setupStatus(status: Boolean) {
        // Enabled shows the check icon at full opacity. Disabled shows the close icon, hides
        // firstView and dims fifthView to 40% opacity.
        when (status) {
            true -> {
                (binding.secondView as TextView).text = resources.getString(R.string.enabled)
                (binding.secondView as TextView).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_check_grey), null, null, null)
                setVisibleOrGone(binding.firstView as TextView, true)
                (binding.fifthView as ConstraintLayout).alpha = 1F
            }
            false -> {
                (binding.secondView as TextView).text = resources.getString(R.string.disabled)
                (binding.secondView as TextView).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_close_grey), null, null, null)
                setVisibleOrGone(binding.firstView as TextView, false)
                (binding.fifthView as ConstraintLayout).alpha = 0.4F
            }
        }
    }
}
