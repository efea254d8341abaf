/*
 * Binds state onto views through one callback, with the branch picked by the kind given at
 * construction. Kind 0 treats the target as a SimpleTextBottomSheet and the argument as
 * SimpleTextContent. It writes the title, subtitle, hint, input type and any prefilled text, then
 * focuses the input and shows the keyboard after a delay. Any other kind treats the target as a
 * DispatchHandler and the argument as a nullable LifecycleOwner, and sets or clears the handler's
 * delegate.
 */
package app.listing.sheet

import android.text.InputType
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.devtools.componentlist.ComponentListBindingFunction
import app.dispatch2.DispatchHandler
import com.peldarex.android.core.common.entity.cascader.InputFormat
import com.peldarex.android.devtools.components.ComponentListFragment
import com.peldarex.android.feature.listing.simpletextbottomsheet.SimpleTextBottomSheet

class SheetBinder(val target: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val sheetState = o as SimpleTextContent
                val sheetDelegate = target as SimpleTextBottomSheet
                // The sheet's binding must exist when this runs, or the !! throws.
                val sheetBinding = sheetDelegate.binding!!
                val sheetTitle = sheetBinding.thirdView
                val sheetSubtitle = sheetBinding.secondView
                val sheetInputText = sheetBinding.fifthView

                (sheetTitle as TextView).text = sheetState.componentLabel

                // NONE keeps this plain text class; EMAIL adds its variation to it and PHONE
                // replaces the whole value.
                var inputType = InputType.TYPE_CLASS_TEXT
                when (sheetState.inputFormat) {
                    InputFormat.EMAIL -> {
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                    InputFormat.PHONE -> {
                        inputType = InputType.TYPE_CLASS_PHONE
                    }
                    InputFormat.NONE -> {
                    }
                }
                (sheetInputText as EditText).inputType = inputType

                sheetInputText.hint = sheetState.placeholder
                (sheetSubtitle as TextView).text = sheetState.description

                sheetState.label?.let {
                    // A null or blank label, such as "  ", leaves the field empty so the hint
                    // shows.
                    if (!it.isBlank()) {
                        sheetInputText.setText(it)
                        // The cursor goes to the trimmed length. For "Anna " the length is 5 and
                        // the trimmed length is 4, so the cursor sits before the trailing space.
                        sheetInputText.setSelection(TextUtils.getTrimmedLength(it))
                    }
                }

                val sheetInputEditText = sheetInputText
                sheetInputEditText.requestFocus()
                // Opens the keyboard once the sheet has settled
                sheetInputEditText.postDelayed({
                    val inputMethodManager = sheetInputEditText.context.getSystemService(InputMethodManager::class.java)
                    // The safe call skips showing the keyboard if no InputMethodManager is
                    // returned.
                    inputMethodManager?.showSoftInput(sheetBinding.fifthView, InputMethodManager.SHOW_IMPLICIT)
                }, 300L)
            }
            else -> {
                // A null owner sets the delegate to null. Otherwise a binding is built from the
                // fragment's view, and requireView throws if the fragment has no view yet.
                val owner = o as LifecycleOwner?
                @Suppress("UNCHECKED_CAST")
                val binder = target as DispatchHandler
                binder.delegate = owner?.let { ComponentListBindingFunction().invoke((binder.target as ComponentListFragment).requireView()) }
            }
        }
    }

}
