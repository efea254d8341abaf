package car

import app.listing2.NamedValue
import com.peldarex.android.feature.listing.edit.EditItemActivity

/**
 * Callbacks of the edit screen's bottom sheets, chosen by kind. Kind 19: the condition sheet's
 * clear button; the selected condition is cleared and posted again so its field shows empty.
 */
class SheetCallback(val activity: EditItemActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                val conditionState = activity.editItemViewModel.conditionState
                val value = conditionState.value ?: NamedValue(null, "condition", 14, false)
                value.tag = null
                conditionState.value = value
            }
        }
    }
}
