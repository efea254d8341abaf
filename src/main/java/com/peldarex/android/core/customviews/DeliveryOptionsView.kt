/*
 * ConstraintLayout that shows a delivery option's title and hint, with an error text and a divider
 * that are always shown or hidden together. init sets a white background and fixed padding, then
 * reads the title and hint from XML attributes. setErrorMessage fills and shows the error.
 * setMessage fills the hint view's text and hides the error.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.resources3.ColorResources
import app.resources.Dimens
import com.peldarex.android.R.styleable as StyleableResources
import app.util.CommonUtils
import viewbinding.PropertyViewBinding

/**
 * Delivery options view
 */
class DeliveryOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflated in the property initializer, which runs before init, so applyAttributes can already
     * use the binding.
     */
    val binding = PropertyViewBinding.bindDeliveryOptions(
        getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater, this,
    )

    init {
        applyAttributes(attrs)
    }

    fun setErrorVisible(visible: Boolean) {
        binding.divider.visibility = if (visible) VISIBLE else GONE
        binding.errorText.visibility = if (visible) VISIBLE else GONE
    }

    fun setErrorMessage(value: CharSequence) {
        binding.errorText.text = value
        setErrorVisible(true)
    }

    /**
     * This sets hintText's text, not its hint, so the hint read from XML stops showing once
     * non-empty text is set.
     */
    fun setMessage(value: String) {
        binding.hintText.text = value
        setErrorVisible(false)
    }

    private fun applyAttributes(attributes: AttributeSet?) {
        binding.root.apply {
            setBackgroundColor(ContextCompat.getColor(context, ColorResources.white))
            // Horizontal padding uses spacing_05x and vertical padding uses spacing_2x, each
            // applied to both sides of its axis.
            val horizontalPadding = CommonUtils.getDimensionPixelSize2(this, Dimens.spacing_05x)
            val verticalPadding = CommonUtils.getDimensionPixelSize2(this, Dimens.spacing_2x)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }

        // A view created in code has no attributes, so neither the title nor the hint is set here.
        if (attributes != null) {
            // Both values are read before the TypedArray is recycled. An attribute missing from
            // the XML gives null, which leaves the title text or the hint empty.
            context.obtainStyledAttributes(
                attributes, StyleableResources.DeliveryOptionsView,
            ).apply {
                binding.valueText.text = getText(StyleableResources.DeliveryOptionsView_deliveryOptionsTitle)
                binding.hintText.apply {
                    val hint = getText(StyleableResources.DeliveryOptionsView_deliveryOptionsHint)
                    setHint(hint)
                }
            }.recycle()
        }
    }
}
