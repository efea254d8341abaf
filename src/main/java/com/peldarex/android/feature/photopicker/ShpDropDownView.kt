package com.peldarex.android.feature.photopicker

import bindings.CheckoutBinding as ShpDropDownBinding
import app.compat.ViewUtils2 as ViewVisibilityUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

/**
 * Drop down linear layout that expands or collapses based on the expanded variable,
 * showing the corresponding arrow icons as specified in the xml layout.
 */
class ShpDropDownView : LinearLayout{
    private val binding: ShpDropDownBinding
    /**
     * Starts collapsed, so the first toggleArrows call switches to the expanded state.
     */
    private var expanded = false

    constructor(context: Context): super(context) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ShpDropDownBinding.inflate(inflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ShpDropDownBinding.inflate(inflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ShpDropDownBinding.inflate(inflater, this)
    }


    /**
     * This method just changes the visibility of the up and down arrows
     * whenever the drop down is collapsed or expanded.
     */
    fun toggleArrows() {
        // The flag flips first so the arrows below show the new state: up when expanded, down when
        // collapsed.
        expanded = !expanded

        ViewVisibilityUtils.setVisibleOrGone(binding.titleArrowUp, expanded)
        ViewVisibilityUtils.setVisibleOrGone(binding.titleArrowDown, !expanded)
    }
}
