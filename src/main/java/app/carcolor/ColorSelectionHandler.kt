package app.carcolor

import androidx.core.view.isVisible
import com.peldarex.android.core.common.color.CarColor
import com.peldarex.android.core.common.color.ColorBottomSheet

/**
 * The value's type must match kind: Boolean for 0, nullable CarColor for 1, and non-null CarColor
 * otherwise. Otherwise the cast throws.
 */
class ColorSelectionHandler(val carColorBottomSheet: ColorBottomSheet, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // shows or hides the sheet content
            0 -> {
                val visible = value as Boolean
                // binding!! throws if the sheet has no binding at this point.
                carColorBottomSheet.binding!!.content.isVisible = visible
            }
            // updates the color highlighted by the adapter
            1 -> {
                val item = value as CarColor?
                val viewAdapter = carColorBottomSheet.viewAdapter
                viewAdapter.selectedColor = item
                // The whole list is rebound because both the old and new selected rows change.
                viewAdapter.notifyDataSetChanged()
            }
            // passes the picked color on and closes the sheet
            else -> {
                val item = value as CarColor
                carColorBottomSheet.onClick.invoke(item)
                // dismissAllowingStateLoss lets the sheet close even after its state is saved.
                carColorBottomSheet.dismissAllowingStateLoss()
            }
        }
    }
}
