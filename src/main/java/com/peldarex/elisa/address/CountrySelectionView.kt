/*
 * Draws a vertical, white-backed field that shows a country value with a hint, a divider and an
 * error line, and switches it between an active look, a read-only look and two error looks. Each
 * state method sets the visibility and colours of the bound child views itself. None of them
 * restores every view, so the look is whatever the last calls left. The hint read from the XML
 * attributes is kept in a field so that later state changes can apply it again.
 */
package com.peldarex.elisa.address

import viewbinding.PropertyViewBinding
import com.peldarex.android.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

class CountrySelectionView : LinearLayout {

    private val binding: PropertyViewBinding
    private var error: CharSequence? = null
    private var hint: String = ""

    /**
     * Init blocks run after the superclass constructor and before any secondary constructor body.
     * That way binding is ready when initAttributes writes to it, and layoutInflater() can use the
     * context that super has just set.
     */
    init {
        binding = PropertyViewBinding.bindCountrySelection(layoutInflater(), this)
    }

    constructor(context: Context) : super(context) {
        initAttributes(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun layoutInflater() =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * With no attribute set, as from the one-argument constructor, hint stays empty and only the
     * orientation and background are applied. The typed array is recycled once the hint has been
     * read.
     */
    private fun initAttributes(context: Context, attrSet: AttributeSet? = null) {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        attrSet
                ?.let {
                    val values = this.context.obtainStyledAttributes(it, R.styleable.CountrySelectionView, 0, 0)
                    hint = values.getString(R.styleable.CountrySelectionView_hint).orEmpty()
                    binding.valueText.hint = hint
                    values.recycle()
                }
    }

    /**
     * Returns the field to its normal look: green hint and divider, hidden error line, and a
     * visible value with the down arrow. setError(null) and setEditable(true) also end here, and
     * it makes valueText visible again after setErrorStateWithHintVisible hid it.
     */
    fun showActiveState() {
        binding.hintText.visibility = View.VISIBLE
        binding.hintText.setTextColor(ContextCompat.getColor(context, R.color.dark_green_25))

        binding.errorText.visibility = View.INVISIBLE
        binding.divider.visibility = View.VISIBLE
        binding.hintText.hint = hint
        binding.valueText.visibility = View.VISIBLE
        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_category_arrow_down, 0)
        binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_green_25))
    }

    /**
     * The text is compared first, so setting the country already shown does nothing and leaves any
     * error state in place. Only a different value resets the field to the active look.
     */
    fun setCountry(value: String) {
        if (binding.valueText.text.toString() != value) {
            binding.valueText.setText(value)
            showActiveState()
        }
    }

    /**
     * The read-only branch hides the divider, error line and arrow, but it leaves the visibility
     * of the hint and value as they were.
     */
    fun setEditable(value: Boolean) {
        if (value) {
            isClickable = true
            showActiveState()
        } else {
            isClickable = false
            binding.errorText.visibility = View.INVISIBLE
            binding.divider.visibility = View.INVISIBLE
            binding.hintText.hint = hint
            binding.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    fun setError(value: CharSequence?) {
        error = value
        if (value == null) showActiveState() else setErrorState(value.toString())
    }

    fun setErrorState(error: String) {
        binding.hintText.visibility = View.INVISIBLE
        binding.divider.visibility = View.VISIBLE
        binding.errorText.visibility = View.VISIBLE
        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_category_arrow_down, 0)
        binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.sweet_salmon))
        binding.errorText.text = error
    }

    /**
     * Unlike setErrorState, this keeps the hint visible as text in the error colour and hides the
     * value, so the field reads as empty and invalid.
     */
    fun setErrorStateWithHintVisible(error: CharSequence) {
        binding.hintText.visibility = View.VISIBLE
        binding.hintText.text = hint
        binding.hintText.setTextColor(ContextCompat.getColor(context, R.color.sweet_salmon))
        binding.valueText.visibility = View.INVISIBLE
        binding.divider.visibility = View.VISIBLE
        binding.errorText.visibility = View.VISIBLE
        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.sweet_salmon))
        binding.errorText.text = error
    }

}
