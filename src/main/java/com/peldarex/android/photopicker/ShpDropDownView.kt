/*
 * Custom LinearLayout that inflates CheckoutBinding into itself in each of its three constructors
 * and keeps a private expanded flag that decides which of two arrow views is visible.
 */
package com.peldarex.android.photopicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bindings.CheckoutBinding
import app.compat.setVisibleOrGone

/**
 * Drop-down title whose up and down arrows swap on each [toggle].
 */
class ShpDropDownView : LinearLayout {

    private val binding: CheckoutBinding
    /**
     * Starts false, so the first toggle shows the up arrow and hides the down one; before any
     * toggle the arrows keep whatever visibility the layout gives them.
     */
    private var expanded: Boolean = false

    constructor(context: Context) : super(context) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as the parent places the arrow views inside this layout; each
        // constructor must assign binding because it is a non-null val.
        binding = CheckoutBinding.inflate(inflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CheckoutBinding.inflate(inflater, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CheckoutBinding.inflate(inflater, this)
    }

    fun toggle() {
        expanded = !expanded
        binding.titleArrowUp.setVisibleOrGone(expanded)
        binding.titleArrowDown.setVisibleOrGone(!expanded)
    }
}
