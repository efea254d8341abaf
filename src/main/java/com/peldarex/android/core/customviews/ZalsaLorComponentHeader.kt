/*
 * Shows a selectable header with a title, a value and an arrow image, inflated into this
 * FrameLayout by each constructor. setTitle and setValue change only the text. setState restyles
 * both texts and sets the enabled flag and the arrow's alpha for one of three states. Text and
 * style are independent, so the setters can be called in any order.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import app.ui.binding3.ZalsaLorComponentBinding
import app.resources3.InputTextState
import app.resources3.StyleIds

class ZalsaLorComponentHeader : FrameLayout {
    /**
     * Assigned by every constructor, which is why it can be a non-null val without an initializer.
     */
    private val binding: ZalsaLorComponentBinding

    constructor(context: Context) : super(context) {
        binding = ZalsaLorComponentBinding.inflateHeader(
            this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ZalsaLorComponentBinding.inflateHeader(
            this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater, this
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        binding = ZalsaLorComponentBinding.inflateHeader(
            this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
        )
    }

    fun setTitle(title: CharSequence?) {
        binding.titleText.text = title
    }

    fun setValue(value: CharSequence?) {
        binding.valueText.text = value
    }

    /**
     * HINT shows the value in hint style, VALUE_SELECTED in text style, and DISABLED dims the title and
     * halves the arrow's alpha.
     */
    fun setState(state: InputTextState) {
        // setTextAppearance changes how the text looks, such as size and color, but keeps its
        // content.
        when (state) {
            InputTextState.HINT -> {
                // setEnabled on this FrameLayout does not change the enabled flags of its
                // children.
                isEnabled = true
                TextViewCompat.setTextAppearance(
                    binding.titleText,
                    StyleIds.ZalsaLorTitle
                )
                TextViewCompat.setTextAppearance(
                    binding.valueText,
                    StyleIds.ZalsaLorHint
                )
                binding.arrowImage.alpha = 1f
            }

            InputTextState.VALUE_SELECTED -> {
                isEnabled = true
                TextViewCompat.setTextAppearance(
                    binding.titleText,
                    StyleIds.ZalsaLorTitle
                )
                TextViewCompat.setTextAppearance(
                    binding.valueText,
                    StyleIds.ZalsaLorText
                )
                binding.arrowImage.alpha = 1f
            }

            InputTextState.DISABLED -> {
                // A disabled view still receives touches but does not perform clicks, so a click
                // listener on this header stops firing.
                isEnabled = false
                TextViewCompat.setTextAppearance(
                    binding.titleText,
                    StyleIds.ZalsaLorTitleDisabled
                )
                TextViewCompat.setTextAppearance(
                    binding.valueText,
                    StyleIds.ZalsaLorHint
                )
                binding.arrowImage.alpha = 0.5f
            }
        }
    }
}
