/*
 * Applies a Boolean to the cancel screen's binding: with reasonSelected 0 it shows or hides
 * cancelReasonHolder, otherwise it enables or disables the yes button.
 */
package app.cancelitem

import app.util.CommonUtils
import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity

class ReasonVisibilityHandler(val reasonSelected: Int, val activity: CancelItemMsgActivity) :
    (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        when (reasonSelected) {
            0 -> activity.binding.run { CommonUtils.setVisibleOrGone(cancelReasonHolder, show) }
            else -> activity.binding.run { yes.isEnabled = show }
        }
    }
}
