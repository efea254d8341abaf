/*
 * Draws a white, vertical row with a hint label, a value text with a trailing icon, a divider and
 * an error text. Each state setter rebuilds those views. The hint and value fields cache the last
 * default or filled content, so setEnabledState and setDisabledState can redraw without arguments.
 * A blank cached value shows the hint as a placeholder inside the value text. Otherwise the hint
 * moves to the label and the value is shown.
 */
package com.peldarex.android.feature.listing.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import resources.R
import viewbinding.PropertyViewBinding

class PropertyView : LinearLayout {

    val binding = PropertyViewBinding.bindProperty(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
    )

    /**
     * Stays empty until setDefaultState or setFilledState stores a hint.
     */
    private var hint: String = ""

    /**
     * Blank means the row is treated as unfilled when it is redrawn.
     */
    private var value: String = ""

    constructor(context: Context) : super(context) {
        orientation = VERTICAL

        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL

        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL

        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setDisabledState() {
        // Stops the row from reacting to taps until setEnabledState restores clickability.
        isClickable = false

        binding.errorText.isInvisible = true
        binding.divider.isInvisible = true
        binding.hintText.isVisible = true

        // Passing all zeros removes every compound drawable, so the disabled row shows no icon.
        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        // isBlank counts whitespace-only text as empty. For example, a cached value of "  " shows
        // the hint as a placeholder.
        if (value.isBlank()) {
            binding.valueText.hint = hint
        } else {
            binding.hintText.hint = hint
            binding.valueText.text = value
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    fun setDefaultState(hintResId: Int, iconId: Int) {
        setDefaultState(context.getString(hintResId), iconId)
    }

    fun setDefaultState(hint: String, iconId: Int) {
        // Clearing the cache makes later enable or disable calls redraw this row as empty.
        value = ""

        // The text is emptied so the hint set below appears as the placeholder.
        binding.valueText.setText(R.string.empty_string)

        this.hint = hint

        binding.hintText.isVisible = true
        binding.errorText.isInvisible = true
        binding.divider.isVisible = true

        binding.valueText.hint = hint
        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0)
        // The neutral divider colour. setErrorState uses sweet_salmon instead.
        binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_green_25))
    }

    /**
     * Leaves the cached hint and value unchanged, so a later setEnabledState or setDisabledState
     * redraws from the last default or filled call rather than from this error.
     */
    fun setErrorState(hint: String, error: String, iconId: Int) {
        binding.hintText.isInvisible = true
        binding.divider.isVisible = true
        binding.errorText.isVisible = true

        binding.valueText.setText(R.string.empty_string)
        binding.valueText.hint = hint
        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0)
        binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.sweet_salmon))

        binding.errorText.text = error
    }

    /**
     * Caches the hint and text for later enable or disable calls.
     */
    fun setFilledState(hint: String, text: String, iconId: Int) {
        this.hint = hint
        this.value = text

        binding.errorText.isInvisible = true
        binding.hintText.isVisible = true
        binding.divider.isVisible = true

        binding.hintText.hint = hint
        binding.valueText.text = text
        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0)
        binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_green_25))
    }

    fun setEnabledState() {
        isClickable = true

        binding.errorText.isInvisible = true
        binding.hintText.isVisible = true
        binding.divider.isVisible = true

        binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_green_25))

        // Same blank check as setDisabledState, applied to the cached value.
        if (value.isBlank()) {
            binding.valueText.hint = hint
        } else {
            binding.hintText.hint = hint
            binding.valueText.text = value
        }
    }

}
