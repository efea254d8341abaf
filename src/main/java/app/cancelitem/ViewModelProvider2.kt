/*
 * Returns the activity's ViewModelStore for id 0, or its default CreationExtras for any other id.
 */
package app.cancelitem

import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity

class ViewModelProvider2(val id: Int, val activity: CancelItemMsgActivity) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
