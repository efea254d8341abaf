/*
 * A ConstraintLayout that inflates its card content through
 * CourierAndZalsaLorCardBinding.inflateCourierExplained, passing itself as the parent, and exposes
 * the resulting binding so other code can fill in the card's views.
 */
package com.peldarex.android.feature.listing.deliverypriceestimator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.CourierAndZalsaLorCardBinding

class CourierExplainedView : ConstraintLayout {

    /**
     * Assigned in every constructor, so it is set once construction finishes; CourierFragment
     * reads iconImage, titleText, amountText and subTitleText from it.
     */
    val binding: CourierAndZalsaLorCardBinding

    constructor(context: Context) : super(context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CourierAndZalsaLorCardBinding.inflateCourierExplained(layoutInflater, this)
    }

    /**
     * Passes 0 as defStyleAttr, so no default style attribute is applied when the view is inflated
     * from XML with attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CourierAndZalsaLorCardBinding.inflateCourierExplained(layoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CourierAndZalsaLorCardBinding.inflateCourierExplained(layoutInflater, this)
    }
}
