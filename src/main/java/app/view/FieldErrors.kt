package app.view

import android.widget.EditText
import com.peldarex.android.R

/**
 * Marks the field as wrong with the red edit-text background. Setting a background replaces the
 * padding with the drawable's own, so the current padding is kept.
 */
fun EditText.showFieldError() = setFieldBackground(R.drawable.edittext_red)

/** Puts the plain edit-text background back, keeping the current padding. */
fun EditText.clearFieldError() = setFieldBackground(R.drawable.edittext_background)

private fun EditText.setFieldBackground(resId: Int) {
    val left = paddingLeft
    val top = paddingTop
    val right = paddingRight
    val bottom = paddingBottom
    setBackgroundResource(resId)
    setPadding(left, top, right, bottom)
}
