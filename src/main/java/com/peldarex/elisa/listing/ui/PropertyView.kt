/*
 * Shows a single property as a tappable field with a hint, an optional end icon, a coloured
 * underline and an error text, in default, filled, error, enabled and disabled looks. Every state
 * method first sets which of the error text, underline and input layout are visible, then fills
 * the text and icon. The hint and text stored by setDefaultState and setFilledState are replayed
 * by setEnabledState and setDisabledState, so those two depend on one of the first two having run.
 * Text set through setErrorState is not stored.
 */
package com.peldarex.elisa.listing.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import countryselection.CountrySelectionBinding
import designsystem.R

class PropertyView : LinearLayout {

    private val binding = CountrySelectionBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    /**
     * Last hint given to setDefaultState or setFilledState, replayed when the enabled or disabled
     * state is shown.
     */
    private var hint: String = ""
    /**
     * Last value from setFilledState and reset to empty by setDefaultState; blank means the field
     * shows the hint as a placeholder.
     */
    private var text: String = ""

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * Also removes every compound drawable, so the icon is gone until a default, error or filled
     * state sets it again.
     */
    fun setDisabledState() = with(binding) {
        isClickable = false
        errorText.visibility = View.INVISIBLE
        underline.visibility = View.INVISIBLE
        inputLayout.visibility = View.VISIBLE
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // With no stored text the hint goes inside the field as a placeholder; otherwise it
        // becomes the layout's label above the restored text, e.g. after setFilledState("Size",
        // "Large", icon) the label shows "Size" over "Large".
        if (text.isBlank()) {
            editText.hint = hint
        } else {
            inputLayout.hint = hint
            editText.setText(text)
        }
    }

    /**
     * Same text handling as setDisabledState, but the view stays clickable, the underline shows in
     * the neutral colour and the icon is left in place.
     */
    fun setEnabledState() = with(binding) {
        isClickable = true
        errorText.visibility = View.INVISIBLE
        inputLayout.visibility = View.VISIBLE
        underline.visibility = View.VISIBLE
        underline.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_green_25))
        if (text.isBlank()) {
            editText.hint = hint
        } else {
            inputLayout.hint = hint
            editText.setText(text)
        }
    }

    /**
     * Resolves the string resource and hands it to the String overload.
     */
    fun setDefaultState(@StringRes hintRes: Int, @DrawableRes iconRes: Int) {
        setDefaultState(context.getString(hintRes), iconRes)
    }

    /**
     * Clears both the stored and the shown text, so a later enabled or disabled state shows only
     * the placeholder hint.
     */
    fun setDefaultState(hint: String, @DrawableRes iconRes: Int) = with(binding) {
        text = ""
        editText.setText(text)
        this@PropertyView.hint = hint
        inputLayout.visibility = View.VISIBLE
        errorText.visibility = View.INVISIBLE
        underline.visibility = View.VISIBLE
        editText.hint = hint
        // Passing 0 leaves a side without a drawable, so the icon appears only at the end of the
        // field.
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
        underline.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_green_25))
    }

    /**
     * Hides the input layout and empties the field but keeps the stored text and hint, so a later
     * enabled or disabled state brings the last filled value back.
     */
    fun setErrorState(hint: String, error: String, @DrawableRes iconRes: Int) = with(binding) {
        inputLayout.visibility = View.INVISIBLE
        underline.visibility = View.VISIBLE
        errorText.visibility = View.VISIBLE
        editText.setText("")
        editText.hint = hint
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
        // The underline colour marks the error; the other states reset it to the neutral colour.
        underline.setBackgroundColor(ContextCompat.getColor(context, R.color.sweet_salmon))
        errorText.text = error
    }

    fun setFilledState(hint: String, text: String, @DrawableRes iconRes: Int) = with(binding) {
        // The hint and text are stored for later enabled and disabled states.
        this@PropertyView.hint = hint
        this@PropertyView.text = text
        errorText.visibility = View.INVISIBLE
        inputLayout.visibility = View.VISIBLE
        underline.visibility = View.VISIBLE
        inputLayout.hint = hint
        editText.setText(text)
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
        underline.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_green_25))
    }
}
