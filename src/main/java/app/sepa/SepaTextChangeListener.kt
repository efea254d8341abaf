/*
 * Reacts to text edits in SepaView. After each change it updates the delegate's input through
 * SepaInputUpdater with the matching index, then calls focusChange on a layout. Index 0 pairs the
 * holder-name update with view.a.c; any other index pairs the IBAN update with view.a.f.
 */
package app.sepa

import android.text.Editable
import com.adyen.checkout.sepa.internal.ui.view.SepaView
import com.google.android.material.textfield.TextInputLayout
import app.text.TextWatcherCompat
import app.inputlayout.focusChange

internal class SepaTextChangeListener(
    private val view: SepaView,
    private val callbackIndex: Int,
) : TextWatcherCompat {
    override fun afterTextChanged(editable: Editable) { when (callbackIndex) {
        0 -> { view.sepaDelegate.updateInputData(SepaInputUpdater(view, 0)); focusChange(view.a.c as TextInputLayout) }
        else -> { view.sepaDelegate.updateInputData(SepaInputUpdater(view, 1)); focusChange(view.a.f as TextInputLayout) }
    } }
}
