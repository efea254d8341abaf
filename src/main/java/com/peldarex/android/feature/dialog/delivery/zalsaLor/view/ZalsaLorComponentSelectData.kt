/*
 * Inflates a select-data row (title, value text and arrow image) into this frame and switches its
 * look among three SelectDataState values. The constructors that take attrs pass them to
 * applyAttributes, which sets the title, the arrow's visibility and the starting state. The
 * one-argument constructor skips that step, so such a row keeps whatever the inflated layout shows
 * until setState, setTitle or setValue is called. Each constructor inflates before applyAttributes
 * runs, because applyAttributes writes through the binding.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import app.ui.binding3.ZalsaLorComponentBinding
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataState
import app.resources.StyleResources
import com.peldarex.android.R.styleable as StyleableIds
import app.util.CommonUtils

class ZalsaLorComponentSelectData : FrameLayout {
    val binding: ZalsaLorComponentBinding

    constructor(context: Context) : super(context) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = ZalsaLorComponentBinding.inflateSelectData(systemService as LayoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = ZalsaLorComponentBinding.inflateSelectData(systemService as LayoutInflater, this)
        applyAttributes(attrs)
    }

    /**
     * A missing title attribute gives null, so the title is cleared. show_arrow defaults to true,
     * which leaves the arrow visible. state defaults to the integer of SelectDataState.DEFAULT.
     * The typed array is recycled only after every read, since it must not be used once recycled.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ZalsaLorComponentSelectData, 0, 0)
        val title = typedArray.getString(StyleableIds.ZalsaLorComponentSelectData_title)
        binding.titleText.setText(title)
        val showArrow = typedArray.getBoolean(StyleableIds.ZalsaLorComponentSelectData_show_arrow, true)
        val imageView = binding.arrowImage
        CommonUtils.setVisibleOrGone(imageView, showArrow)
        val state = typedArray.getInteger(StyleableIds.ZalsaLorComponentSelectData_state, SelectDataState.DEFAULT.value)
        val selectDataState = SelectDataState.from(state)
        setState(selectDataState)
        typedArray.recycle()
    }

    /**
     * Only DISABLED turns the view off, dims the arrow to half alpha and uses the disabled title
     * style. DEFAULT and VALUE_SELECTED differ only in the value text, which gets the hint style
     * in DEFAULT and the normal text style in VALUE_SELECTED.
     */
    fun setState(state: SelectDataState) {
        when (state) {
            SelectDataState.DEFAULT -> {
                isEnabled = true
                TextViewCompat.setTextAppearance(binding.titleText, StyleResources.ZalsaLorTitle)
                TextViewCompat.setTextAppearance(binding.valueText, StyleResources.ZalsaLorHint)
                binding.arrowImage.setAlpha(1f)
            }

            SelectDataState.VALUE_SELECTED -> {
                isEnabled = true
                TextViewCompat.setTextAppearance(binding.titleText, StyleResources.ZalsaLorTitle)
                TextViewCompat.setTextAppearance(binding.valueText, StyleResources.ZalsaLorText)
                binding.arrowImage.setAlpha(1f)
            }

            SelectDataState.DISABLED -> {
                isEnabled = false
                TextViewCompat.setTextAppearance(binding.titleText, StyleResources.ZalsaLorTitleDisabled)
                TextViewCompat.setTextAppearance(binding.valueText, StyleResources.ZalsaLorHint)
                binding.arrowImage.setAlpha(0.5f)
            }
        }
    }

    fun setTitle(value: CharSequence?) {
        this.binding.titleText.setText(value)
    }

    /**
     * Sets only the text; its appearance comes from setState, so callers pick the state on their
     * own.
     */
    fun setValue(value: CharSequence?) {
        this.binding.valueText.setText(value)
    }

    /**
     * This is the two-argument form that LayoutInflater calls when the row appears in layout XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = ZalsaLorComponentBinding.inflateSelectData(systemService as LayoutInflater, this)
        applyAttributes(attrs)
    }
}
