/*
 * Constraint-layout field that shows a title, a hint line, and an error line with a divider. Every
 * constructor gives the root a white background and padding, then reads title and hint from XML
 * attributes when they are supplied. setErrorMessage shows the divider and error line. setMessage
 * writes the hint and hides them.
 */
package com.peldarex.elisa.custom.views

import app.resources9.ColorResources as ColorRes
import app.resources10.Dimen as DimenRes
import com.peldarex.android.R.styleable as StyleableRes
import bindings.WarningBottomSheetBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.b

@StabilityInferred(parameters = 0)
class DeliveryOptionsView : ConstraintLayout {

    @JvmField
    var errorMessage: CharSequence? = null

    val binding = WarningBottomSheetBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this
    )

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    /**
     * Passes defStyleAttr 0, so no theme default style applies.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)  {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    fun setErrorMessage(value: CharSequence) {
        errorMessage = value
        binding.deliveryOptionsViewError.text = value
        setErrorVisible(true)
    }

    /**
     * Hides the error but keeps the last errorMessage value.
     */
    fun setMessage(value: String) {
        binding.deliveryOptionsViewHint.text = value
        setErrorVisible(false)
    }

    /**
     * The divider and error line always change together. The hint line is never hidden here.
     */
    fun setErrorVisible(visible : Boolean) {
        binding.deliveryOptionsViewDivider.visibility = if (visible) View.VISIBLE else View.GONE
        binding.deliveryOptionsViewError.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun applyAttributes(attrs: AttributeSet?) {
        with(binding) {
            root.apply {

                setBackgroundColor(ContextCompat.getColor(context, ColorRes.white))

                // Horizontal padding comes from spacing_05x and vertical from spacing_2x, each
                // used on both sides of its axis.
                val horizotalPadding = b.A(this, DimenRes.spacing_05x)
                val verticalPadding = b.A(this, DimenRes.spacing_2x)
                setPadding(
                    horizotalPadding,
                    verticalPadding,
                    horizotalPadding,
                    verticalPadding
                )
            }

            // Without attrs, as with the one-argument constructor, title and hint keep the
            // layout's values.
            attrs?.let { attributeSet ->
                context.obtainStyledAttributes(attributeSet, StyleableRes.DeliveryOptionsView).apply {
                    // getText yields null for an attribute not set in XML, which clears that text.
                    // apply returns the TypedArray, so recycle runs only after both reads.
                    binding.deliveryOptionsViewTitle.text = getText(StyleableRes.DeliveryOptionsView_deliveryOptionsTitle)
                    binding.deliveryOptionsViewHint.hint = getText(StyleableRes.DeliveryOptionsView_deliveryOptionsHint)
                }.recycle()
            }
        }
    }
}
